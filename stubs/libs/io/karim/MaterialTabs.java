// Stand-in for io.karim.MaterialTabs (io.karim:materialtabs is not served). A tab strip bound to
// a ViewPager: one tab per page (the adapter's custom tab view, or a text tab with its page
// title), tapping a tab selects its page, the selection and an indicator line follow the pager,
// and the tabs are rebuilt when the adapter's data changes. Tabs share the width equally when
// they fit and scroll otherwise. It reads no XML attributes.
package io.karim;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * PageListener writes currentPosition and currentPositionOffset as the pager scrolls, and onDraw
 * slides the indicator between neighbouring tabs by that fraction. selectedPosition drives
 * updateSelection, which restyles text tabs, or calls the adapter's CustomTabProvider hooks only
 * for tabs whose selected look changed. setViewPager needs a pager that already has an adapter,
 * and it detaches the previous pager and adapter before rebuilding. Each styling setter applies at
 * once to the existing tabs.
 */
public class MaterialTabs extends HorizontalScrollView {

    /**
     * Implemented by a pager adapter that draws its own tabs.
     */
    public interface CustomTabProvider {
        View getCustomTabView(ViewGroup parent, int position);

        void onCustomTabViewSelected(View view, int position, boolean wasUnselected);

        void onCustomTabViewUnselected(View view, int position, boolean wasUnselected);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final PageListener pageListener = new PageListener();
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };
    /** Whether each tab currently shows the selected look. */
    private final List<Boolean> tabSelected = new ArrayList<>();

    private ViewPager pager;
    private PagerAdapter observedAdapter;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private OnTabSelectedListener onTabSelectedListener;
    private OnTabReselectedListener onTabReselectedListener;

    /** The selected page. */
    private int selectedPosition;
    /** Where the indicator is: the page left of the pager's scroll and the fraction past it. */
    private int currentPosition;
    private float currentPositionOffset;
    private boolean nonSelected;

    private int indicatorHeight;
    private int tabPaddingLeftRight;
    private int textSize;
    private int textColorSelected = 0xDE000000;
    private int textColorUnselected = 0x8A000000;
    private Typeface typefaceSelected = Typeface.DEFAULT_BOLD;
    private Typeface typefaceUnselected = Typeface.DEFAULT;

    public MaterialTabs(Context context) {
        this(context, null);
    }

    public MaterialTabs(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialTabs(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = Math.round(2 * density);
        tabPaddingLeftRight = Math.round(12 * density);
        textSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(themeColor(context, android.R.attr.colorAccent, 0xFF000000));

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static int themeColor(Context context, int attr, int fallback) {
        TypedArray values = context.obtainStyledAttributes(new int[]{attr});
        try {
            return values.getColor(0, fallback);
        } finally {
            values.recycle();
        }
    }

    /**
     * Binds the tabs to the pager, whose adapter must already be set, and builds them.
     */
    public void setViewPager(ViewPager viewPager) {
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(adapterObserver);
        }
        pager = viewPager;
        observedAdapter = viewPager.getAdapter();
        observedAdapter.registerDataSetObserver(adapterObserver);
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds every tab from the adapter and shows the pager's current page as selected.
     */
    public void notifyDataSetChanged() {
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        tabsContainer.removeAllViews();
        tabSelected.clear();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab;
            if (adapter instanceof CustomTabProvider) {
                tab = ((CustomTabProvider) adapter).getCustomTabView(this, i);
            } else {
                TextView text = new TextView(getContext());
                text.setText(adapter.getPageTitle(i));
                text.setGravity(Gravity.CENTER);
                text.setSingleLine();
                tab = text;
            }
            final int position = i;
            tab.setFocusable(true);
            tab.setOnClickListener(v -> onTabClicked(position));
            tab.setPadding(tabPaddingLeftRight, tab.getPaddingTop(), tabPaddingLeftRight, tab.getPaddingBottom());
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            tabSelected.add(false);
        }
        selectedPosition = Math.min(pager.getCurrentItem(), Math.max(0, count - 1));
        currentPosition = selectedPosition;
        currentPositionOffset = 0f;
        styleTextTabs();
        updateSelection();
        post(() -> scrollToTab(selectedPosition));
    }

    private void onTabClicked(int position) {
        if (pager == null) {
            return;
        }
        if (pager.getCurrentItem() != position) {
            pager.setCurrentItem(position);
            if (onTabSelectedListener != null) {
                onTabSelectedListener.onTabSelected(position);
            }
        } else if (onTabReselectedListener != null) {
            onTabReselectedListener.onTabReselected(position);
        }
    }

    /**
     * Tells each tab whose look must change; with nonSelected set, every tab looks unselected.
     */
    private void updateSelection() {
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            boolean wasSelected = tabSelected.get(i);
            boolean selected = !nonSelected && i == selectedPosition;
            tabSelected.set(i, selected);
            if (adapter instanceof CustomTabProvider) {
                if (selected && !wasSelected) {
                    ((CustomTabProvider) adapter).onCustomTabViewSelected(tab, i, true);
                } else if (!selected && wasSelected) {
                    ((CustomTabProvider) adapter).onCustomTabViewUnselected(tab, i, false);
                }
            } else if (tab instanceof TextView) {
                TextView text = (TextView) tab;
                text.setTextColor(selected ? textColorSelected : textColorUnselected);
                text.setTypeface(selected ? typefaceSelected : typefaceUnselected);
            }
        }
        invalidate();
    }

    private void styleTextTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setPadding(tabPaddingLeftRight, tab.getPaddingTop(), tabPaddingLeftRight, tab.getPaddingBottom());
            if (tab instanceof TextView && !(pager != null && pager.getAdapter() instanceof CustomTabProvider)) {
                ((TextView) tab).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
        updateSelection();
    }

    private void scrollToTab(int position) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(position);
        smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (nonSelected || count == 0 || indicatorHeight <= 0 || currentPosition >= count) {
            return;
        }
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        if (currentPositionOffset > 0f && currentPosition + 1 < count) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        int bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(left, bottom - indicatorHeight, right, bottom, indicatorPaint);
    }

    /**
     * With true, no tab looks selected and no indicator shows, until set back to false.
     */
    public void setNonSelected(boolean nonSelected) {
        this.nonSelected = nonSelected;
        updateSelection();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        onTabSelectedListener = listener;
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        onTabReselectedListener = listener;
    }

    /**
     * Also gets every pager event the tabs get.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        tabPaddingLeftRight = paddingPx;
        styleTextTabs();
    }

    public void setTypefaceSelected(Typeface typeface) {
        typefaceSelected = typeface;
        updateSelection();
    }

    public void setTypefaceUnselected(Typeface typeface) {
        typefaceUnselected = typeface;
        updateSelection();
    }

    public void setTextColorSelected(int color) {
        textColorSelected = color;
        updateSelection();
    }

    public void setTextColorUnselected(int color) {
        textColorUnselected = color;
        updateSelection();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorHeight(int heightPx) {
        indicatorHeight = heightPx;
        invalidate();
    }

    /**
     * Text size of the text tabs, in pixels.
     */
    public void setTextSize(int sizePx) {
        textSize = sizePx;
        styleTextTabs();
    }

    private final class PageListener implements ViewPager.OnPageChangeListener {
        private int scrollState = ViewPager.SCROLL_STATE_IDLE;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (position < tabsContainer.getChildCount()) {
                currentPosition = position;
                currentPositionOffset = positionOffset;
                invalidate();
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (position < tabsContainer.getChildCount()) {
                selectedPosition = position;
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    // A jump without scrolling moves the indicator at once.
                    currentPosition = position;
                    currentPositionOffset = 0f;
                }
                updateSelection();
                scrollToTab(position);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0f;
                invalidate();
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
