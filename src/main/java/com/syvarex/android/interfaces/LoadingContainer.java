package com.syvarex.android.interfaces;

import com.syvarex.android.dialog.LoadingDialog;

import java.util.ArrayList;

/**
 * A screen that owns one loading dialog, shown while at least one loading tag is open (see
 * LoadingDialogHelper).
 */
public interface LoadingContainer {
    void showLoadingDialog(String tag);

    void hideLoadingDialog(String tag);

    LoadingDialog getLoadingDialog();

    void setLoadingDialogToNull();

    /**
     * The hash codes of the open loading tags.
     */
    ArrayList<Integer> getLoadingIdsArray();
}
