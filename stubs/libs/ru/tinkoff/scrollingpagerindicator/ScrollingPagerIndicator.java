// Stand-in for ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
// (ru.tinkoff.scroller:scrollingpagerindicator is not served). Dots for the pages of a paging
// RecyclerView: one dot per item (at most five shown, the window following the current page), the
// current one larger and darker; the current page is the item nearest the list's centre, updated
// as the list scrolls, lays out or its adapter changes. It reads no XML attributes.
package ru.tinkoff.scrollingpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollingPagerIndicator extends View {

    private static final int VISIBLE_DOT_COUNT = 5;
    private static final int DOT_COLOR = 0x4D000000;
    private static final int SELECTED_DOT_COLOR = 0xCC000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float selectedDotSize;
    private final float spacing;

    private RecyclerView recyclerView;
    private RecyclerView.Adapter<?> observedAdapter;
    private int itemCount;
    private int currentPage;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            update();
        }
    };
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int count) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int count) {
            update();
        }
    };
    private final OnLayoutChangeListener layoutListener =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> update();

    public ScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        dotSize = 6 * density;
        selectedDotSize = 8 * density;
        spacing = 6 * density;
    }

    /**
     * Follows this list from now on, instead of any list attached before.
     */
    public void attachToRecyclerView(RecyclerView view) {
        detach();
        recyclerView = view;
        view.addOnScrollListener(scrollListener);
        view.addOnLayoutChangeListener(layoutListener);
        update();
    }

    private void detach() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.removeOnLayoutChangeListener(layoutListener);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(dataObserver);
            observedAdapter = null;
        }
        recyclerView = null;
    }

    private void update() {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != observedAdapter) {
            if (observedAdapter != null) {
                observedAdapter.unregisterAdapterDataObserver(dataObserver);
            }
            observedAdapter = adapter;
            if (adapter != null) {
                adapter.registerAdapterDataObserver(dataObserver);
            }
        }
        int count = adapter == null ? 0 : adapter.getItemCount();
        itemCount = count;
        currentPage = Math.max(0, Math.min(centralPosition(), count - 1));
        invalidate();
    }

    /**
     * The adapter position of the child whose centre is nearest the list's centre, or the
     * current page when no child is laid out.
     */
    private int centralPosition() {
        float center = recyclerView.getWidth() / 2f;
        int best = RecyclerView.NO_POSITION;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f + child.getTranslationX();
            float distance = Math.abs(childCenter - center);
            int position = recyclerView.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && distance < bestDistance) {
                bestDistance = distance;
                best = position;
            }
        }
        return best == RecyclerView.NO_POSITION ? currentPage : best;
    }

    /**
     * Dots run in the direction the pages are laid out: right to left for a reversed or
     * right-to-left list.
     */
    private boolean mirrored() {
        boolean reversed = recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) recyclerView.getLayoutManager()).getReverseLayout();
        boolean rtl = recyclerView != null && recyclerView.getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        return reversed != rtl;
    }

    /**
     * Room for the most dots shown at once, whatever the count, so a change of count needs no
     * new layout; fewer dots are centred.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dots = VISIBLE_DOT_COUNT;
        int width = Math.round(dots * selectedDotSize + (dots - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(selectedDotSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemCount <= 1) {
            return;
        }
        int shown = Math.min(VISIBLE_DOT_COUNT, itemCount);
        int first = Math.max(0, Math.min(currentPage - shown / 2, itemCount - shown));
        float step = selectedDotSize + spacing;
        float totalWidth = shown * selectedDotSize + (shown - 1) * spacing;
        float startX = (getWidth() - totalWidth) / 2f + selectedDotSize / 2f;
        float centerY = getHeight() / 2f;
        boolean mirrored = mirrored();
        for (int i = 0; i < shown; i++) {
            int page = first + i;
            int slot = mirrored ? shown - 1 - i : i;
            boolean selected = page == currentPage;
            // Dots at a window edge with more pages beyond are drawn smaller.
            boolean clipped = (i == 0 && first > 0) || (i == shown - 1 && first + shown < itemCount);
            float radius = (selected ? selectedDotSize : (clipped ? dotSize * 0.6f : dotSize)) / 2f;
            paint.setColor(selected ? SELECTED_DOT_COLOR : DOT_COLOR);
            canvas.drawCircle(startX + slot * step, centerY, radius, paint);
        }
    }
}
