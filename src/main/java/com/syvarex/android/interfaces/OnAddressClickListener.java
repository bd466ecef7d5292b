package com.syvarex.android.interfaces;

import com.syvarex.android.model.Address;

/**
 * Row actions of an address list; each callback receives the address of the row acted on.
 */
public interface OnAddressClickListener {
    /**
     * called on delete button click
     * @param addressInfo address to be deleted
     */
    void onDeleteButtonClick(Address addressInfo);

    /**
     * called on edit button click
     * @param addressInfo address to be edited
     */
    void onEditButtonClick(Address addressInfo);

    /**
     * called on item select
     * @param addressInfo address to be select
     */
    void onItemSelect(Address addressInfo);
}
