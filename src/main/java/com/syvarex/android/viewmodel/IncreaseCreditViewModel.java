/*
 * Loads the user's current credit and submits credit increases through UserRepository. getCredit
 * subscribes to an Rx stream on the disk IO executor and writes the result or error into
 * creditResult on the main thread. increaseCredit parses the amount into amountTrigger, and
 * switchMap turns each amount into a repository call observed through observeIncreaseCredit.
 * onCleared disposes the credit subscriptions.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.response.Credit;
import com.syvarex.android.api.response.IncreaseCredit;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.UserRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class IncreaseCreditViewModel extends ViewModel {

    public final LiveData<Resource<IncreaseCredit>> increaseCreditResult;
    public final MutableLiveData<Resource<Credit>> creditResult = new MutableLiveData<>();
    public final MutableLiveData<Integer> amountTrigger = new MutableLiveData<>();
    public CompositeDisposable disposables = new CompositeDisposable();
    public final UserRepository userRepository;
    public final AppExecutors appExecutors;

    @Inject
    public IncreaseCreditViewModel(UserRepository userRepository, AppExecutors appExecutors) {
        this.userRepository = userRepository;
        this.appExecutors = appExecutors;
        // The repository call runs only while increaseCreditResult has an active observer, and a
        // new amount drops the stream for the previous one.
        increaseCreditResult = Transformations.switchMap(amountTrigger, integer -> userRepository.increaseCredit(integer));

    }

    public void getCredit() {
        // Each call adds a new subscription, and every result is written into the same
        // creditResult.
        disposables.add(userRepository.getCredit()
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(this::onCreditLoaded,this::onCreditError)
        );
    }

    public void increaseCredit(String amount) {
        // The amount must be a plain integer string: "50000" gives 50000, while "12.5", "" or a
        // value beyond the int range throws NumberFormatException to the caller.
        int intCredit = Integer.parseInt(amount);
        // setValue, so this must be called on the main thread.
        amountTrigger.setValue(intCredit);

    }

    private void onCreditLoaded(Resource resource) throws Exception {
        creditResult.setValue(resource);
    }

    private void onCreditError(Throwable throwable) throws Exception {
        // The error message may be null, and the data is null.
        creditResult.setValue(Resource.error(throwable.getMessage(), null));
    }

    public LiveData<Resource<Credit>> observeCredit() {
        return creditResult;
    }

    public LiveData<Resource<IncreaseCredit>> observeIncreaseCredit() {
        return increaseCreditResult;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // dispose, rather than clear, makes any later getCredit subscription get disposed as soon
        // as it is added.
        disposables.dispose();
    }
}
