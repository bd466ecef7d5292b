/*
 * Exposes the unread inbox count for the navigation menu and forwards logout to UserRepository.
 * Calling getMenuNotificationCountTriggerLiveData sets the trigger to true. The switchMap then
 * points menuNotificationCount at InboxHelper's unread-count LiveData.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.repository.UserRepository;

import javax.inject.Inject;

public class NavigationViewModel extends ViewModel {

    public final LiveData<Integer> menuNotificationCount;
    public final MutableLiveData<Boolean> menuNotificationCountTrigger = new MutableLiveData<>();
    public UserRepository userRepository;

    @Inject
    public NavigationViewModel(UserRepository userRepository, InboxHelper inboxHelper) {
        this.userRepository = userRepository;
        menuNotificationCount = Transformations.switchMap(menuNotificationCountTrigger, trigger -> loadUnreadCount(inboxHelper, trigger));
    }

    /**
     * The trigger value is ignored. Setting it again, even to the same true, calls getUnreadCount
     * again, and switchMap switches to whatever LiveData that returns.
     */
    public static LiveData<Integer> loadUnreadCount(InboxHelper inboxHelper, Boolean trigger) {
        return inboxHelper.getUnreadCount();
    }

    public LiveData<Integer> getMenuNotificationCountLiveData() {
        return menuNotificationCount;
    }

    public void getMenuNotificationCountTriggerLiveData() {
        // setValue has to be called on the main thread.
        menuNotificationCountTrigger.setValue(true);
    }

    public void logout() {
        userRepository.logout();
    }
}
