/*
 * Wraps a lazy-loading list in a view that also shows a progress bar and a tap-to-retry error
 * panel, all inflated into this view on construction. Loads go through a wrapper listener
 * installed by setOnLoadListener, which marks the view as loading before calling the caller's
 * listener. finishLoading clears that state and shows the error panel when no more data came. A
 * tap on the error panel replays the same listener through the list, so retries and normal loads
 * share one path, and the hasError and isLoading flags together decide whether the progress bar
 * shows.
 */
package com.syvarex.android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.syvarex.android.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import timber.log.Timber;

public class ThreeStateRecyclerView extends NestedScrollView2 {

    public LazyLoaderRecyclerView recyclerView;
    public MaterialProgressBar progressBar;
    public ViewGroup errorView;
    public LottieAnimationView animationView;
    public boolean hasError;
    public boolean isLoading;
    public String logTag;

    public ThreeStateRecyclerView(Context context) {
        super(context);
        initViews();
    }

    public ThreeStateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ThreeStateRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // The layout is attached to this view, so the lookups below search this view's own
        // children.
        final View v = FrameLayout.inflate(getContext(), R.layout.custom_view_lazy_load_recycler_view, this);
        recyclerView = v.findViewById(R.id.rclComponent);
        progressBar = v.findViewById(R.id.loading);
        errorView = v.findViewById(R.id.lytError);
        animationView = v.findViewById(R.id.animationView);

        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        progressBar.setVisibility(GONE);
        errorView.setVisibility(GONE);
        errorView.setOnClickListener(this::onErrorClick);
    }

    private void onErrorClick(View view) {
        // Taps during a running load are ignored; otherwise the animation loops until
        // finishLoading or setError(false) cancels it, and the listener taken from the list is the
        // wrapper, so a retry also sets isLoading.
        if (!isLoading) {
            animationView.setRepeatCount(ValueAnimator.INFINITE);
            animationView.playAnimation();
            LazyLoaderRecyclerView.OnLoadListener listener = recyclerView.getOnLoadListener();
            if (listener != null) {
                listener.onLoad();
            }
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // True when either this view or the inner list can still scroll in that direction.
        return super.canScrollVertically(direction) || recyclerView.canScrollVertically(direction);
    }

    public void finishLoading(boolean hasMoreData) {
        // Order matters: loading is cleared while hasError still holds its old value, which hides
        // the progress bar either way, then the error panel follows hasMoreData, with false
        // showing it.
        setLoading(false);
        animationView.cancelAnimation();
        setError(!hasMoreData);
        recyclerView.finishLoading();
    }

    public RecyclerView.Adapter getAdapter() {
        if (recyclerView != null) {
            return recyclerView.getAdapter();
        }
        return null;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public LazyLoaderRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height offered by the parent's spec, not this view's own measured height.
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (logTag != null) {
            Timber.e(logTag + "  = " + measuredHeight);
        }
        // Keep the inner list as tall as this view
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        // setLayoutParams and the second measure run only on a real change, to avoid a measure
        // loop; the second measure makes the new height count in this pass.
        if (lp.height != measuredHeight) {
            lp.height = measuredHeight;
            recyclerView.setLayoutParams(lp);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void resetValues() {
        recyclerView.resetValues();
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void setError(boolean error) {
        this.hasError = error;
        // The flag also feeds setLoading: while it is true the progress bar stays hidden.
        if (error) {
            errorView.setVisibility(VISIBLE);
        } else {
            animationView.cancelAnimation();
            errorView.setVisibility(GONE);
        }
    }

    public void setItemsPadding(int top, int bottom) {
        recyclerView.setPadding(0, top, 0, bottom);
    }

    public void setOnLoadListener(LazyLoaderRecyclerView.OnLoadListener onLoadListener) {
        // The caller's listener is wrapped, so each load the list requests first runs
        // setLoading(true); null simply removes the list's listener.
        if (onLoadListener == null)
            recyclerView.setOnLoadListener(null);
        else
            recyclerView.setOnLoadListener(() -> {
                triggerLoad(onLoadListener);
            });
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);

    }

    private void triggerLoad(LazyLoaderRecyclerView.OnLoadListener onLoadListener) {
        setLoading(true);
        onLoadListener.onLoad();

    }

    public void setLoading(boolean loading) {
        this.isLoading = loading;
        // Example: a retry from the error panel calls setLoading(true) while hasError is still
        // true, so the progress bar stays hidden and only the panel's animation shows.
        if (loading && !hasError)
            progressBar.setVisibility(VISIBLE);
        else
            progressBar.setVisibility(GONE);
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    public void setNestedScrollEnable(boolean enable) {
        recyclerView.setNestedScrollingEnabled(enable);
    }
}
