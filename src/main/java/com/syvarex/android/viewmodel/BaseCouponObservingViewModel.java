/*
 * Bridges a coupon BehaviorSubject into LiveData. observeCoupons subscribes with a
 * ResourceConsumer whose error, loading and success callbacks wrap the data in a new Resource of
 * the same kind and post it to coupons. The subscription runs on the disk executor and is held in
 * couponDisposable until onCleared.
 */
package com.syvarex.android.viewmodel;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Resource;
import com.syvarex.android.ui.model.ResourceConsumer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

import javax.inject.Inject;

public class BaseCouponObservingViewModel extends ViewModel {
    public CompositeDisposable couponDisposable = new CompositeDisposable();
    public final MutableLiveData<Resource<ArrayList<Coupon>>> coupons = new MutableLiveData<>();
    /**
     * A BehaviorSubject hands its latest value to each new subscriber, so observeCoupons gets the
     * current coupon state at once, followed by later updates.
     */
    public final BehaviorSubject<Resource<ArrayList<Coupon>>> couponManager;
    public final AppExecutors appExecutors;
    public final Application applicationContext;

    @Inject
    public BaseCouponObservingViewModel(BehaviorSubject<Resource<ArrayList<Coupon>>> couponManager, Application applicationContext, AppExecutors appExecutors) {
        this.couponManager = couponManager;
        this.appExecutors = appExecutors;
        this.applicationContext = applicationContext;
    }

    /**
     * Each call adds another subscription, so calling it twice posts every update twice. After
     * onCleared, the add call disposes the new subscription immediately.
     */
    public void observeCoupons() {
        couponDisposable.add(couponManager
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(new ResourceConsumer<ArrayList<Coupon>>(applicationContext.getResources()) {
                    @Override
                    public void onError(@Nullable ArrayList<Coupon> data, @Nullable String message) {
                        // Keeps both the message and any partial data.
                        coupons.postValue(Resource.error(message, data));
                    }

                    @Override
                    public void onLoading(@Nullable ArrayList<Coupon> data) {
                        coupons.postValue(Resource.loading(data));
                    }

                    @Override
                    public void onSuccess(@Nullable ArrayList<Coupon> data) {
                        // Callbacks run on the disk executor, so postValue is needed to reach
                        // observers.
                        coupons.postValue(Resource.success(data));
                    }
                }));
    }

    public MutableLiveData<Resource<ArrayList<Coupon>>> couponsObservable() {
        return coupons;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        couponDisposable.dispose();
    }
}
