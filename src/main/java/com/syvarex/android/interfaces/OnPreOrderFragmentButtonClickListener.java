package com.syvarex.android.interfaces;

import com.syvarex.android.model.PreOrderDateGroup;
import com.syvarex.android.model.PreOrderDateItem;

/**
 * Pre order picker callbacks. Accept passes both the date group and the item chosen inside it.
 * Unlike the others, the delete callback returns a boolean.
 */
public interface OnPreOrderFragmentButtonClickListener {
    /**
     * called on pre order selected
     * @param dateGroupInfo data group selected
     * @param dateItemInfo date item selected
     */
    void onPreOrderFragmentAcceptButtonClicked(PreOrderDateGroup dateGroupInfo, PreOrderDateItem dateItemInfo);

    /**
     * called on pre order fragment delete button clicked
     */
    boolean onPreOrderFragmentDeleteButtonClicked();

    /**
     * called on pre order fragment dismissed
     */
    void onPreOrderFragmentDismissed();

    /**
     * called on change pre order tab
     * @param dateGroupInfo the selected date group
     */
    void onChangePreOrderTab(PreOrderDateGroup dateGroupInfo);
}
