/*
 * Shows a dialog for picking a pre-order slot, with one tab per PreOrderDateGroup whose page is a
 * child PreOrderItemListFragment holding that group's items. The groups travel through the
 * argument Bundle from newInstance and are read back in checkPassedData. initUiFields looks up the
 * views, and setupTabs, run from initializeUiComponent, hands the groups to the pager adapter and
 * wires the tab strip. Results go out only through the listener taken from the host context in
 * onAttach. Accept sends the current tab's group with its picker's item, delete sends no data, and
 * any dismissal also reaches the listener through onDismiss.
 */
package com.syvarex.android.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.adapter.ViewPagerPreOrderDateGroupAdapter;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.interfaces.OnPreOrderFragmentButtonClickListener;
import com.syvarex.android.model.PreOrderDateGroup;
import com.syvarex.android.model.PreOrderDateItem;
import com.syvarex.android.view.LocaleAwareTextView;

import io.karim.MaterialTabs;

import java.util.ArrayList;

public class PreOrderFragment extends BaseDialogFragment {

    /**
     * Bundle key written by newInstance and read by checkPassedData; the child fragment uses the
     * same string, but in its own separate Bundle.
     */
    private static final String ARG_PRE_ORDER_DATE_GROUP = "ARG_PRE_ORDER_DATE_GROUP";

    public LinearLayout containerLayout;
    public LocaleAwareTextView cancelText, acceptText;
    public MaterialTabs       tabs;
    public ViewPager          viewPager;

    public ViewPagerPreOrderDateGroupAdapter adapter;

    /**
     * Filled only by checkPassedData, so the fragment must be created through newInstance;
     * setupTabs and acceptSelection index into this list directly.
     */
    public ArrayList<PreOrderDateGroup> dateGroups;

    /**
     * Stays null when the host context does not implement the interface; accept, delete and
     * dismiss then just close the dialog.
     */
    public OnPreOrderFragmentButtonClickListener listener;

    public static PreOrderFragment newInstance(ArrayList<PreOrderDateGroup> dateGroups) {
        PreOrderFragment fragment = new PreOrderFragment();

        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PRE_ORDER_DATE_GROUP, dateGroups);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();

        // Both checks are needed: a fragment built without newInstance has no arguments, and one
        // given other arguments lacks the key.
        if (getArguments() != null && getArguments().containsKey(ARG_PRE_ORDER_DATE_GROUP)) {
            dateGroups = getArguments().getParcelableArrayList(ARG_PRE_ORDER_DATE_GROUP);
        }
    }

    @Override
    public void initUiFields(View view) {
        super.initUiFields(view);

        containerLayout = view.findViewById(R.id.lnlContainer);
        cancelText = view.findViewById(R.id.txtCancel);
        acceptText = view.findViewById(R.id.txtAccept);
        tabs = view.findViewById(R.id.materialTabs);
        viewPager = view.findViewById(com.syvarex.android.play.R.id.viewPager);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        setupTabs();
        setupClickListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host Activity or Context must implement the callback interface itself; a parent
        // fragment implementing it is not picked up here.
        if (context instanceof OnPreOrderFragmentButtonClickListener) {
            listener = (OnPreOrderFragmentButtonClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is ignored; this layout is inflated without attaching, because the
        // fragment manager attaches the returned view itself.
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.fragment_pre_order, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including those started by acceptSelection and deleteSelection,
        // so the listener gets the dismissed callback after the accept or delete callback.
        notifyDismissed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));
    }

    public final void acceptSelection() {
        // The adapter is null before setupTabs, and it is empty when there are no groups; in
        // either case accepting does nothing and the dialog stays open.
        if (adapter != null && adapter.getCount() != 0) {
            // Gets the page fragment at the current position; the cast holds as long as every page
            // of this adapter is a PreOrderItemListFragment.
            PreOrderItemListFragment fragment = (PreOrderItemListFragment) adapter.instantiateItem(viewPager, viewPager.getCurrentItem());
            // The page index is also the list index, because the adapter was built from this same
            // list in setupTabs.
            PreOrderDateGroup        dateGroup         = dateGroups.get(viewPager.getCurrentItem());
            PreOrderDateItem         selectedDateItem  = fragment.getSelectedItem();

            if (listener != null) {
                listener.onPreOrderFragmentAcceptButtonClicked(dateGroup, selectedDateItem);
            }

            // Dismisses only after the listener has the selection, so the accept callback comes
            // before the dismissed callback.
            dismiss();
        }
    }

    public final void deleteSelection() {
        if (listener != null) {
            listener.onPreOrderFragmentDeleteButtonClicked();
        }
        // Closes the dialog whether or not a listener exists.
        dismiss();
    }

    public final void notifyDismissed() {
        if (listener != null) {
            listener.onPreOrderFragmentDismissed();
        }
    }

    private void onAcceptClicked(View view) {
        acceptSelection();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onDeleteClicked(View view) {
        deleteSelection();
    }

    public final void setupClickListeners() {
        // Tapping the outer container only dismisses, so the listener receives just
        // onPreOrderFragmentDismissed.
        containerLayout.setOnClickListener(this::onCancelClicked);
        cancelText.setOnClickListener(this::onDeleteClicked);
        acceptText.setOnClickListener(this::onAcceptClicked);
    }

    public final void setupTabs() {
        adapter = new ViewPagerPreOrderDateGroupAdapter(getChildFragmentManager(), dateGroups);
        viewPager.setAdapter(adapter);
        // Opens on the last group; with three groups the pager starts at index 2.
        viewPager.setCurrentItem(dateGroups.size() - 1);

        // Must come after setAdapter so the tab strip can read the titles from the pager's
        // adapter.
        tabs.setViewPager(viewPager);
        tabs.setTypefaceSelected(ResourcesCompat.getFont(getContext(), R.font.iransansmobile));
        tabs.setTypefaceUnselected(ResourcesCompat.getFont(getContext(), R.font.iransansmobile));
        tabs.setTextColorSelected(ContextCompat.getColor(getContext(), R.color.textColorDarkPrimary));
        tabs.setTextColorUnselected(Color.parseColor("#929292"));
        tabs.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        // Sizes are given in dp and converted to pixels, so the indicator and text keep their size
        // across screen densities.
        tabs.setIndicatorHeight(MyApplication.convertDpToPixel(1.0f));
        tabs.setTextSize(MyApplication.convertDpToPixel(13.0f));
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tells the host which group is now showing; the position indexes dateGroups just
                // as in acceptSelection.
                listener.onChangePreOrderTab(dateGroups.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
