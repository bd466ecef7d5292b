/*
 * Loads one inbox message by id and marks messages as read. getMessageById pushes an id into
 * messageIdTrigger, and the switchMap built in the constructor points message at the DAO's
 * LiveData for that id. setMessageReadFlag goes straight to InboxHelper and does not touch the
 * loaded message.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.db.InboxMessageDao;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.InboxMessage;

import javax.inject.Inject;

public class MessageViewViewModel extends ViewModel {

    public final LiveData<InboxMessage> message;

    public final MutableLiveData<Integer> messageIdTrigger = new MutableLiveData<>();
    public final InboxHelper inboxHelper;

    @Inject
    public MessageViewViewModel(InboxMessageDao inboxMessageDao, InboxHelper inboxHelper) {
        this.inboxHelper = inboxHelper;
        // Each new id drops the previous DAO source, so observers of message only follow the
        // latest id.
        message = Transformations.switchMap(messageIdTrigger, messageId -> loadMessage(inboxMessageDao, messageId));
    }

    public static LiveData<InboxMessage> loadMessage(InboxMessageDao inboxMessageDao, Integer messageId) {
        // A null id is turned into -1 before the lookup instead of being passed to the DAO.
        return inboxMessageDao.getMessageById(messageId != null ? messageId : -1);
    }

    public LiveData<InboxMessage> getMessage() {
        return message;
    }

    public void getMessageById(int messageId) {
        messageIdTrigger.setValue(messageId);
    }

    public void setMessageReadFlag(int messageId) {
        inboxHelper.setRead(messageId);
    }
}
