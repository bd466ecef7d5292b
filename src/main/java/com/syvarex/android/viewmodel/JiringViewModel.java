/*
 * Requests payment tokens and checks payment status through OrderRepository using two independent
 * request/result pairs. getJiringToken posts into tokenRequest and checkPaymnetStatus posts into
 * checkRequest. Each result LiveData is a switchMap that calls the repository for the latest
 * request, and the results are exposed through jiringTokenObservable and paymentStatusObservable.
 */
package com.syvarex.android.viewmodel;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.requests.JiringCheckRequest;
import com.syvarex.android.api.requests.JiringTokenRequest;
import com.syvarex.android.api.response.CheckJiringResult;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.OrderRepository;

import javax.inject.Inject;

public class JiringViewModel extends ViewModel {

    public final OrderRepository orderRepository;
    public LiveData<Resource<CheckJiringResult>> checkResult;
    public LiveData<Resource<String>> tokenResult;
    public final MutableLiveData<JiringTokenRequest> tokenRequest = new MutableLiveData<>();
    public final MutableLiveData<JiringCheckRequest> checkRequest = new MutableLiveData<>();


    @Inject
    public JiringViewModel(OrderRepository orderRepository) {
        this.orderRepository = orderRepository;
        // The repository is called only while tokenResult is observed, and a newer token request
        // drops the stream for the older one.
        tokenResult = Transformations.switchMap(tokenRequest, new Function<JiringTokenRequest, LiveData<Resource<String>>>() {
            @Override
            public LiveData<Resource<String>> apply(JiringTokenRequest input) {
                // This reads the field assigned just above, so the assignment must stay before
                // these switchMap calls.
                return JiringViewModel.this.orderRepository.getJiringToken(input);
            }
        });
        // Status checks are independent of token requests, so a pending token request does not
        // stop a check from running.
        checkResult = Transformations.switchMap(checkRequest, new Function<JiringCheckRequest, LiveData<Resource<CheckJiringResult>>>() {
            @Override
            public LiveData<Resource<CheckJiringResult>> apply(JiringCheckRequest input) {
                return JiringViewModel.this.orderRepository.checkJiringStatus(input);
            }

        });

    }

    public void getJiringToken(String paymentCode, String cellPhone) {
        // The request takes paymentCode first and cellPhone second. postValue allows calls from
        // any thread, but posts made before the main thread runs keep only the last one.
        tokenRequest.postValue(new JiringTokenRequest(paymentCode, cellPhone));

    }

    public void checkPaymnetStatus(String paymentCode) {
        // Polling repeatedly replaces the previous status stream with a new repository call each
        // time.
        checkRequest.postValue(new JiringCheckRequest(paymentCode));

    }

    public LiveData<Resource<String>> jiringTokenObservable() {
        return tokenResult;
    }

    public LiveData<Resource<CheckJiringResult>> paymentStatusObservable() {
        return checkResult;
    }
}
