/*
 * Subscribes a view model to its order manager's basket-state observable and turns each success,
 * loading or error callback into a Resource posted on the view model's live data. The subscription
 * goes into the view model's CompositeDisposable, so it stops when that container is cleared or
 * disposed. When the live data has no active observers, messages are emptied before posting.
 */
package com.syvarex.android.interfaces;

import androidx.annotation.Nullable;

import com.syvarex.android.model.BasketState;
import com.syvarex.android.model.Resource;
import com.syvarex.android.ui.model.ResourceConsumer;

import timber.log.Timber;

public final class BasketStateObserverHelper {

    public static void observeBasketState(BaseBasketStateObserverViewModel viewModel) {

        viewModel
                .getDisposable()
                .add(viewModel
                        .getOrderManager()
                        .getBasketStateObservable()
                        .subscribe(new ResourceConsumer<BasketState>(null) {

                            @Override
                            public void onSuccess(@Nullable BasketState data) {
                                Timber.e("BaseBasketStateObserverViewModel onSuccess");
                                // With no active observers, nobody sees the message now. LiveData
                                // redelivers its latest value to an observer that attaches later,
                                // so the message in data is emptied first to keep it from
                                // appearing then.
                                if (!viewModel.getBasketStateLiveData().hasActiveObservers() && data != null)
                                    data.setMessage("");
                                viewModel.getBasketStateLiveData().postValue(Resource.success(data));
                            }

                            @Override
                            public void onLoading(@Nullable BasketState data) {
                                Timber.e("BaseBasketStateObserverViewModel onLoading");
                                viewModel.getBasketStateLiveData().postValue(Resource.loading(data));
                            }

                            @Override
                            public void onError(@Nullable BasketState data, @Nullable String message) {
                                Timber.e("BaseBasketStateObserverViewModel onError");
                                // Applies the same no-observer rule as onSuccess to both the error
                                // text and the message held inside data. postValue is used, so
                                // callbacks may come from any thread.
                                message = viewModel.getBasketStateLiveData().hasActiveObservers() ? message : "";
                                if (!viewModel.getBasketStateLiveData().hasActiveObservers() && data != null)
                                    data.setMessage("");
                                viewModel.getBasketStateLiveData().postValue(Resource.error(message, data));
                            }
                        }));

    }
}
