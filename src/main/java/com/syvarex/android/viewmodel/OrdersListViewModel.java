/*
 * Loads paged order history for a screen. Each call to getOrders posts a request object into
 * orderHistoryRequests. A switchMap turns the latest request into the repository's LiveData for
 * that page, and observers read the result through observableOrders.
 */
package com.syvarex.android.viewmodel;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.requests.OrdersHistoryRequest;
import com.syvarex.android.api.response.OrdersHistory;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.UserRepository;

import javax.inject.Inject;

public class OrdersListViewModel extends ViewModel {

    /**
     * Input stream of page requests. Only the most recent request feeds the orders result.
     */
    public final MutableLiveData<OrdersHistoryRequest> orderHistoryRequests = new MutableLiveData<>();
    public LiveData<Resource<OrdersHistory>> orders;
    public final UserRepository userRepository;


    @Inject
    public OrdersListViewModel(UserRepository userRepository) {
        // switchMap drops the repository LiveData for the previous request as soon as a new one
        // arrives, so a stale page can never overwrite a newer one. The mapping only runs while
        // orders has an active observer.
        orders = Transformations.switchMap(orderHistoryRequests,
                new Function<OrdersHistoryRequest, LiveData<Resource<OrdersHistory>>>() {
                    @Override
                    public LiveData<Resource<OrdersHistory>> apply(OrdersHistoryRequest ordersHistoryRequest) {
                        // Uses the constructor parameter rather than the field, which is why the
                        // field can be assigned afterwards without risk.
                        return userRepository.getOrderHistory(ordersHistoryRequest.getPage());
                    }
        });
        this.userRepository = userRepository;
    }

    public void getOrders(final int page) {
        // postValue delivers on the main thread. If it is called several times before that
        // happens, only the last page is delivered, so earlier page requests can be skipped.
        orderHistoryRequests.postValue(new OrdersHistoryRequest(page));
    }

    public LiveData<Resource<OrdersHistory>> observableOrders(){
        return orders;
    }
}
