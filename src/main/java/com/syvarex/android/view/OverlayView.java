package com.syvarex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.helper.ValidatorHelper;

import java.util.List;

/**
 * Shows exactly one of list, loading, error or empty. Every show method sets all four
 * visibilities.
 */
public class OverlayView extends ConstraintLayout {

    public RecyclerView recyclerView;
    public EmptyOverlay emptyOverlay;
    public ErrorOverlay errorOverlay;
    public LoadingOverlay loadingOverlay;

    public View.OnClickListener errorClickListener;

    public OverlayView(final Context context) {
        super(context);
        init();
    }

    public OverlayView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OverlayView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Clicks reach the listener only while the error overlay is visible. The listener receives
     * this OverlayView, not the clicked view.
     */
    private void handleClick(final View view) {
        if (errorOverlay.getVisibility() == VISIBLE) {
            if (errorClickListener != null) {
                errorClickListener.onClick(this);
            }
        }
    }

    public final void init() {
        // Inflating with this as root returns this, so base is this view and the click listener
        // covers it.
        final View base = inflate(getContext(), R.layout.overlay_view, this);
        recyclerView = base.findViewById(R.id.overlayRecyclerView);
        loadingOverlay = base.findViewById(R.id.loadingOverlay);
        errorOverlay = base.findViewById(R.id.errorOverlay);
        emptyOverlay = base.findViewById(R.id.emptyOverlay);
        base.setOnClickListener(v -> handleClick(v));
    }

    /**
     * Only switches visibility; the showError overloads also set the message.
     */
    public final void showErrorState() {
        errorOverlay.setVisibility(VISIBLE);
        emptyOverlay.setVisibility(GONE);
        loadingOverlay.setVisibility(GONE);
        recyclerView.setVisibility(GONE);
    }

    public final void showListState() {
        errorOverlay.setVisibility(GONE);
        emptyOverlay.setVisibility(GONE);
        loadingOverlay.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
    }

    /**
     * set an adapter to your recyclerView
     *
     * @param adapter the adapter
     */
    public void setAdapter(final RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * set a layoutManager to your recyclerView
     *
     * @param layoutManager a LinearLayoutManager or a subclass of it
     */
    public void setLayoutManager(final LinearLayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * set error overlay click listener
     *
     * @param onClickListener the onClick listener for error overlay
     */
    public void setOnErrorClickListener(final View.OnClickListener onClickListener) {
        this.errorClickListener = onClickListener;
    }

    /**
     * shows empty view
     */
    public void showEmpty() {
        errorOverlay.setVisibility(GONE);
        emptyOverlay.setVisibility(VISIBLE);
        loadingOverlay.setVisibility(GONE);
        recyclerView.setVisibility(GONE);
    }

    /**
     * shows error view with an error message resource
     *
     * @param errorStrRes error message resource id
     */
    public void showError(@StringRes int errorStrRes) {
        showErrorState();
        errorOverlay.messageText.setText(errorStrRes);
    }

    /**
     * shows the recyclerView and refreshes its adapter, or the empty view when the list is empty
     *
     * @param list data shown by the adapter
     */
    public void showList(final List list) {
        // A list size of zero shows the empty view instead.
        if (ValidatorHelper.listSize(list) > 0) {
            showListState();
            // The list is not handed to the adapter. The adapter must already hold the same data,
            // so this only refreshes it.
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        } else {
            showEmpty();
        }
    }

    /**
     * shows loading view
     */
    public void showLoading() {
        errorOverlay.setVisibility(GONE);
        emptyOverlay.setVisibility(GONE);
        loadingOverlay.setVisibility(VISIBLE);
        recyclerView.setVisibility(GONE);
    }

    /**
     * shows error view with custom error message
     *
     * @param errorStr error message
     */
    public void showError(String errorStr) {
        showErrorState();
        if (errorStr != null)
            errorOverlay.messageText.setText(errorStr);
    }
}
