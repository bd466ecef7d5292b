/*
 * A dialog that lists the schedules passed in through its arguments and closes when either the
 * dismiss button or the surrounding background is tapped. newInstance puts the list into the
 * arguments Bundle, and onCreate copies it into schedules. onCreateView removes the dialog title
 * and clears the window background before it inflates the layout. initUiFields finds the views,
 * and initializeUiComponent then uses them to set up the list and the click listeners, so the
 * views must be looked up before that second step runs.
 */
package com.syvarex.android.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.adapter.RecyclerViewScheduleListAdapter;
import com.syvarex.android.model.Schedule;
import com.syvarex.android.play.R;

import java.util.ArrayList;

public class RestaurantScheduleFragment extends BaseDialogFragment {

    /**
     * The Bundle key that newInstance writes and onCreate reads. The two must match.
     */
    private static final String ARG_SCHEDULES = "ARG_SCHEDULES";


    /**
     * Stays null if the arguments have no ARG_SCHEDULES entry, and it is passed to the adapter as
     * it is.
     */
    public ArrayList<Schedule> schedules;

    public RecyclerView recyclerView;
    public AppCompatButton dismissButton;
    public ViewGroup backgroundLayout;


    private void onDismissClick(View view) {
        dismiss();
    }

    private void onBackgroundClick(View view) {
        dismiss();
    }

    public RestaurantScheduleFragment() {
        // Required empty public constructor
    }

    /**
     * The list goes into the arguments Bundle rather than a constructor parameter, so it is still
     * there when the framework recreates the fragment with the empty constructor. Schedule must be
     * Parcelable for putParcelableArrayList.
     */
    public static RestaurantScheduleFragment newInstance(ArrayList<Schedule> schedules) {
        RestaurantScheduleFragment fragment = new RestaurantScheduleFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_SCHEDULES, schedules);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUiFields(View view) {
        super.initUiFields(view);
        // The recycler view id comes from the play package's R, while the button and background
        // ids come from com.syvarex.android.R.
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        dismissButton = (AppCompatButton) view.findViewById(com.syvarex.android.R.id.btnDismiss);
        backgroundLayout = (ViewGroup) view.findViewById(com.syvarex.android.R.id.lytBackground);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // Needs recyclerView from initUiFields and schedules from onCreate, so it has to run after
        // both.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerViewScheduleListAdapter(getContext(), schedules, true));
        recyclerView.setFocusable(false);
        dismissButton.setOnClickListener(this::onDismissClick);
        // Tapping outside the content, on the background layout, closes the dialog in the same way
        // the button does.
        backgroundLayout.setOnClickListener(this::onBackgroundClick);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey(ARG_SCHEDULES)) {
            schedules = getArguments().getParcelableArrayList(ARG_SCHEDULES);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is not shown as a dialog, so the window changes
        // are skipped in that case.
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A window feature must be requested before the dialog's content is set, which is why
            // this happens here, before the view exists.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // With a transparent window background, only the inflated layout, including
            // lytBackground, is drawn.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(com.syvarex.android.R.layout.fragment_restaurant_schedule_list, container, false);
    }

}
