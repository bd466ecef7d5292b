// Stand-in for ru.noties.scrollable.CanScrollVerticallyDelegate (ru.noties:scrollable is not
// served): asked by ScrollableLayout whether its scrolling content can still scroll.
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {

    /**
     * As View.canScrollVertically: a negative direction asks about scrolling up, a positive one
     * about scrolling down.
     */
    boolean canScrollVertically(int direction);
}
