package com.syvarex.android.interfaces;

import com.syvarex.android.model.InboxMessage;

/**
 * Receives the inbox message the user tapped.
 */
public interface OnInboxMessageClickListener {
    /**
     * called when message clicked
     * @param messageInfo clicked message
     */
    void onMessageClick(InboxMessage messageInfo);
}
