/*
 * Reference-counts loading requests by tag so one shared LoadingDialog stays up while any request
 * is pending. Show and hide calls must use the same tag.
 */
package com.syvarex.android.interfaces;

import com.syvarex.android.dialog.LoadingDialog;

import timber.log.Timber;

public final class LoadingDialogHelper {

    public static void showLoadingDialog(LoadingContainer loadingDialogContainer, String tag) {
        Timber.e("Loading dialog show : " + tag);

        // Tags are tracked only by hash code, so two tags with equal hashes count as one request.
        // A repeated show of a tag already counted returns without change.
        int hashCode = tag.hashCode();
        if (loadingDialogContainer.getLoadingIdsArray().contains(hashCode))
            return;

        loadingDialogContainer.getLoadingIdsArray().add(hashCode);

        if (loadingDialogContainer.getLoadingIdsArray().size() == 1) {
            final LoadingDialog loadingDialog = loadingDialogContainer.getLoadingDialog();
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    public static void hideLoadingDialog(LoadingContainer loadingDialogContainer, String tag){
        Timber.e("Loading dialog hide : " + tag);

        int hashCode = tag.hashCode();

        // The Integer cast selects remove(Object), which deletes the hash value rather than the
        // element at that index. A tag that was never shown removes nothing.
        loadingDialogContainer.getLoadingIdsArray().remove((Integer) hashCode);

        if (loadingDialogContainer.getLoadingIdsArray().size() == 0) {
            final LoadingDialog loadingDialog = loadingDialogContainer.getLoadingDialog();
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialogContainer.setLoadingDialogToNull();
            }
        }
    }
}
