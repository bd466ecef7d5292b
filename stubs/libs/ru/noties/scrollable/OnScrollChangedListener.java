// Stand-in for ru.noties.scrollable.OnScrollChangedListener (ru.noties:scrollable is not served).
package ru.noties.scrollable;

public interface OnScrollChangedListener {

    /**
     * y and oldY are the layout's scroll before and after, maxY its largest scroll.
     */
    void onScrollChanged(int y, int oldY, int maxY);
}
