/*
 * Sends a registration request through UserRepository and republishes every result the stream
 * emits into registerResult, which observers read through observeRegister. register subscribes on
 * the disk IO executor and observes there too, so postResult runs off the main thread; that is why
 * it uses postValue rather than setValue. Each subscription goes into the shared
 * CompositeDisposable, and onCleared disposes it so that nothing is posted after the view model is
 * cleared.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.requests.RegisterWithOptionalPassRequest;
import com.syvarex.android.api.response.LoginUser;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.UserRepository;
import com.syvarex.android.utils.SingleLiveEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class UserRegisterViewModel extends ViewModel {
    public AppExecutors appExecutors;
    public UserRepository userRepository;
    public SingleLiveEvent<Resource<LoginUser>> registerResult = new SingleLiveEvent<>();
    public CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public UserRegisterViewModel(UserRepository userRepository, AppExecutors appExecutors) {
        this.userRepository = userRepository;
        this.appExecutors = appExecutors;
    }

    private void postResult(Resource<LoginUser> resource) throws Exception {
        registerResult.postValue(resource);
    }

    public LiveData<Resource<LoginUser>> observeRegister() {
        return registerResult;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    public void register(RegisterWithOptionalPassRequest registerWithOptionalPassRequest) {
        // Each call adds a new subscription instead of replacing the earlier one, so two requests
        // in flight can both post results.
        disposables.add(userRepository.register(registerWithOptionalPassRequest)
            .observeOn(Schedulers.from(appExecutors.diskIO()))
            .subscribeOn(Schedulers.from(appExecutors.diskIO()))
            .subscribe(this::postResult));
    }
}
