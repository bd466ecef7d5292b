/*
 * Base view model that exposes an address bar state object and an unread inbox count, and forwards
 * address-bar commands to that state object. The count LiveData is fetched once in the constructor
 * and returned on every later request.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableAddressBarState;

public class BaseAddressBarObservingViewModel extends ViewModel  {

    public final LiveData<Integer> menuNotificationCount;
    public final ObservableAddressBarState observableAddressBarState;

    public BaseAddressBarObservingViewModel(ObservableAddressBarState observableAddressBarState, InboxHelper inboxHelper) {
        this.observableAddressBarState = observableAddressBarState;
        // Read only once, so later calls to getMenuNotificationCountLiveData return this same
        // instance.
        this.menuNotificationCount = inboxHelper.getUnreadCount();
    }

    public LiveData<Integer> getMenuNotificationCountLiveData() {
        return menuNotificationCount;
    }

    public void setObservableAddressBarStateValue(Resource<AddressBarState> resource) {
        observableAddressBarState.setAddressBarState(resource);
    }

    public ObservableAddressBarState getObservableAddressBarState() {
        return observableAddressBarState;
    }

    /**
     * Hands selection by id to the address bar state; this class keeps no selection of its own.
     */
    public void setToAddressModeById(String addressId) {
        observableAddressBarState.selectAddressById(addressId);
    }

    public void setToNearbyMode() {
        observableAddressBarState.selectBestNearby();
    }
}
