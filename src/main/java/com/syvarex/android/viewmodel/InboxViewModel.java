/*
 * Reloads inbox messages from InboxHelper whenever getMessages sets the refresh trigger, and marks
 * single messages as read. messages switches to the LiveData returned by the latest getMessages
 * call on the helper.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.InboxMessage;

import java.util.List;

import javax.inject.Inject;

public class InboxViewModel extends ViewModel {
    public final LiveData<List<InboxMessage>> messages;
    public final InboxHelper helper;
    public final MutableLiveData<Boolean> refreshTrigger = new MutableLiveData<>();

    @Inject
    public InboxViewModel(InboxHelper inboxHelper){
        this.helper = inboxHelper;
        // The Boolean from the trigger is ignored. Every trigger value, even a repeated true,
        // calls the helper again and switches to the new LiveData.
        messages = Transformations.switchMap(refreshTrigger,b-> loadMessages(inboxHelper,b));
    }

    /**
     * This returns a raw LiveData, so the element type is not checked where it is assigned to
     * messages.
     */
    public static LiveData loadMessages(InboxHelper helper, Boolean b) {
        return helper.getMessages();
    }

    public void getMessages(){
        // setValue must be called on the main thread.
        refreshTrigger.setValue(true);
    }

    public LiveData<List<InboxMessage>> observeMessages(){
        return messages;
    }

    public void setMessageReadFlag(int messageId){
        helper.setRead(messageId);
    }
}
