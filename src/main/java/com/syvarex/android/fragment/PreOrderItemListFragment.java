/*
 * Shows one tab page of the pre-order dialog: a wheel picker listing one date group's items, and
 * the item under the wheel. The group comes through the argument Bundle set by newInstance and is
 * restored in checkPassedData. initializeUiComponent fills two pickers with the same labels,
 * converted to Persian digits by NumberHelper. getSelectedItem reads only numberPicker, and
 * PreOrderFragment calls it when the user accepts.
 */
package com.syvarex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.shawnlin.numberpicker.NumberPicker;
import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.model.PreOrderDateGroup;
import com.syvarex.android.model.PreOrderDateItem;
import com.syvarex.android.view.SmartNumberPicker;

public class PreOrderItemListFragment extends V4Fragment {

    private static final String ARG_PRE_ORDER_DATE_GROUP = "ARG_PRE_ORDER_DATE_GROUP";
    public NumberPicker numberPicker;

    /**
     * Restored from arguments in checkPassedData; initializeUiComponent and getSelectedItem both
     * read its item list without a null check.
     */
    public PreOrderDateGroup dateGroup;
    public SmartNumberPicker smartNumberPicker;

    public static Fragment newInstance(PreOrderDateGroup dateGroup) {
        Fragment fragment = new PreOrderItemListFragment();
        Bundle   args     = new Bundle();
        args.putParcelable(ARG_PRE_ORDER_DATE_GROUP, dateGroup);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();

        if (getArguments() != null && getArguments().containsKey(ARG_PRE_ORDER_DATE_GROUP)) {
            dateGroup = getArguments().getParcelable(ARG_PRE_ORDER_DATE_GROUP);
        }
    }

    public PreOrderDateItem getSelectedItem() {
        // The picker value is the list index itself, because the range is 0 to size minus one;
        // with three items, value 2 returns the third item.
        return dateGroup.getPreOrderDateItems().get(numberPicker.getValue());
    }

    @Override
    public void initUiFields(View view) {
        super.initUiFields(view);
        smartNumberPicker = view.findViewById(R.id.smartNumberPicker);
        numberPicker = view.findViewById(R.id.numberPicker);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();

        // One label per item, in list order, so label i matches picker value i.
        String[] displayedValues = new String[dateGroup.getPreOrderDateItems().size()];
        for (int i = 0; i < dateGroup.getPreOrderDateItems().size(); i++) {
            displayedValues[i] = NumberHelper.with().toPersianNumber(dateGroup.getPreOrderDateItems().get(i).getLabel());
        }

        smartNumberPicker.setMinValue(0);
        // setDisplayedValues needs at least max minus min plus one labels; here both the range and
        // the array have exactly as many entries as there are items.
        smartNumberPicker.setMaxValue(displayedValues.length - 1);
        smartNumberPicker.setDisplayedValues(displayedValues);
        // Without wrapping the wheel stops at the first and last items instead of looping around.
        smartNumberPicker.setWrapSelectorWheel(false);

        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(displayedValues.length - 1);
        // Starts on the first item, so accepting without scrolling returns item 0.
        numberPicker.setValue(0);
        numberPicker.setDisplayedValues(displayedValues);
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setTypeface(ResourcesCompat.getFont(getContext(), R.font.iransansmobile));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pre_order_item_list, container, false);
    }
}
