package com.syvarex.android.util;

import com.microsoft.appcenter.crashes.AbstractCrashesListener;
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog;
import com.microsoft.appcenter.crashes.model.ErrorReport;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Crash listener for the crash reporter: every report is sent, without asking the user, together
 * with a short text of the app state at the time (user, basket, address bar), which is what a
 * crash in the ordering flow usually depends on.
 */
public class CustomCrashManager extends AbstractCrashesListener {

    public final UserManager userManager;
    public final ObservableOrderManager orderManager;
    public final ObservableAddressBarState addressBarState;

    public CustomCrashManager(UserManager userManager, ObservableOrderManager orderManager, ObservableAddressBarState addressBarState) {
        this.userManager = userManager;
        this.orderManager = orderManager;
        this.addressBarState = addressBarState;
    }

    @Override
    public boolean shouldProcess(ErrorReport report) {
        return true;
    }

    @Override
    public boolean shouldAwaitUserConfirmation() {
        return false;
    }

    @Override
    public Iterable<ErrorAttachmentLog> getErrorAttachments(ErrorReport report) {
        List<ErrorAttachmentLog> attachments = new ArrayList<>();
        attachments.add(ErrorAttachmentLog.attachmentWithText(describeState(), "app-state.txt"));
        return attachments;
    }

    @Override
    public void onSendingFailed(ErrorReport report, Exception e) {
        Timber.e(e, "Crash report %s was not sent", report == null ? "" : report.getId());
    }

    /**
     * One "key: value" line per item. Each part is read on its own, so a failing part (the state
     * may be what crashed) only loses its own line.
     */
    public final String describeState() {
        StringBuilder state = new StringBuilder();
        try {
            boolean loggedIn = userManager.isUserLogin();
            state.append("loggedIn: ").append(loggedIn).append('\n');
            state.append("userId: ").append(userManager.getUserId(-1)).append('\n');
        } catch (Exception e) {
            state.append("user: unavailable (").append(e.getClass().getSimpleName()).append(")\n");
        }
        try {
            state.append("basketCode: ").append(orderManager.getBasketCode()).append('\n');
            state.append("basketContext: ").append(orderManager.getBasketContext()).append('\n');
            state.append("expeditionType: ").append(orderManager.getExpeditionType()).append('\n');
            state.append("paymentType: ").append(orderManager.getPaymentType()).append('\n');
        } catch (Exception e) {
            state.append("basket: unavailable (").append(e.getClass().getSimpleName()).append(")\n");
        }
        try {
            state.append("addressBarState: ").append(addressBarState.getSavedAddressBarState()).append('\n');
        } catch (Exception e) {
            state.append("addressBarState: unavailable (").append(e.getClass().getSimpleName()).append(")\n");
        }
        return state.toString();
    }
}
