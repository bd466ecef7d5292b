/*
 * Shows a card listing comment strings passed in through newInstance, letting the user pick one,
 * ask for a new comment or close the card. checkPassedData reads the list from the arguments.
 * initializeUiComponent binds it to a RecyclerView adapter and wires the click handlers. Every
 * button reports to an OnCommentPickerButtonsClickListener taken from the host context; nothing is
 * dismissed here, so closing is left to that listener.
 */
package com.syvarex.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.adapter.RecyclerViewCommentListPickerAdapter;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.interfaces.OnCommentPickerButtonsClickListener;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class CommentPickerFragment extends V4Fragment {

    private static final String ARG_COMMENTS = "ARG_COMMENTS";
    public LinearLayout container;
    public CardView cardView;
    public ImageView hideImage;
    public LocaleAwareTextView acceptTextView;
    public LocaleAwareTextView newTextView;
    public OnCommentPickerButtonsClickListener listener;
    /**
     * The same list the adapter shows; pickComment indexes into it with the adapter's selected
     * position, so the two must stay in step.
     */
    public ArrayList<String> comments;
    public RecyclerViewCommentListPickerAdapter adapter;
    public RecyclerView recyclerView;

    /**
     * Does nothing, but having a click listener makes the card consume its own taps.
     */
    public static void onCardClick(View view) {
        // no-op
    }

    private void onContainerClick(View view) {
        requestHide();
    }

    private void onHideClick(View view) {
        requestHide();
    }

    private void onAcceptClick(View view) {
        pickComment();
    }

    private void onNewClick(View view) {
        notifyNewCommentClicked();
    }

    public static Fragment newInstance(ArrayList<String> comments){
        Fragment fragment = new CommentPickerFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_COMMENTS, comments);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        if( getArguments() != null && getArguments().containsKey(ARG_COMMENTS))
            comments = getArguments().getStringArrayList(ARG_COMMENTS);
    }

    /**
     * Reached from both the outer container and the hide icon; this class always passes true.
     */
    public final void requestHide() {
        if( listener != null )
            listener.onHideCommentPickerRequest(true);
    }

    @Override
    public void initUiFields(View rootView) {
        super.initUiFields(rootView);
        // Views are looked up through getView(), so the fragment's view must already be set when
        // this runs, or the lookup throws.
        container = getView().findViewById(R.id.lnlContainer);
        cardView = getView().findViewById(R.id.cardView);
        hideImage = getView().findViewById(R.id.imgHide);
        acceptTextView = getView().findViewById(R.id.txtAccept);
        newTextView = getView().findViewById(R.id.txtNew);
        recyclerView = getView().findViewById(com.syvarex.android.play.R.id.recyclerView);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        setupAdapter();
        setupListeners();
    }

    /**
     * Position -1 means nothing is selected, and an empty string is sent; position 2 sends the
     * third comment. The listener is told even when nothing was chosen.
     */
    public final void pickComment() {
        String selectedComment = "";
        if( adapter != null ){
            int pos = adapter.getSelectedItemPosition();
            if( pos != -1 )
                selectedComment = comments.get(pos);
        }
        if( listener != null )
            listener.onPickComment(selectedComment);
    }

    public final void notifyNewCommentClicked() {
        if( listener != null )
            listener.onNewCommentButtonClick();
    }

    public final void setupAdapter() {
        // When no list was passed in the arguments, comments is still null here and is handed to
        // the adapter as it is.
        adapter = new RecyclerViewCommentListPickerAdapter(getContext(), comments);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    public final void setupListeners() {
        container.setOnClickListener(this::onContainerClick);
        cardView.setOnClickListener(CommentPickerFragment::onCardClick);

        hideImage.setOnClickListener(this::onHideClick);
        acceptTextView.setOnClickListener(this::onAcceptClick);
        newTextView.setOnClickListener(this::onNewClick);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves listener null, and every button
        // callback then does nothing.
        if (context instanceof OnCommentPickerButtonsClickListener) {
            listener = (OnCommentPickerButtonsClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment_picker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The screen name is reported once the view exists, and again each time the view is
        // recreated.
        sendScreenViewEvent();
    }

    public void sendScreenViewEvent() {
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));
    }
}
