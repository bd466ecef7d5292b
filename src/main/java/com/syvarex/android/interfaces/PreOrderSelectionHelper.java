/*
 * Static hook for the selection of a pre-order date group, given the pre-order fragment's button
 * listener.
 */
package com.syvarex.android.interfaces;

import com.syvarex.android.model.PreOrderDateGroup;

public final class PreOrderSelectionHelper {
    public static void onPreOrderDateSelected(OnPreOrderFragmentButtonClickListener listener, PreOrderDateGroup dateGroupInfo){
    }
}
