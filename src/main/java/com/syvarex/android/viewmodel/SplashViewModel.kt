/*
 * Drives the splash screen. splashStarted fetches the initial status from the user repository and
 * publishes it as a LatestVersionModel Resource. handleShortLink passes a short link, the
 * shortLink LiveData and the executors to a utility. The status request runs on the network IO
 * executor and its callbacks on the disk IO executor, posting through postValue. Observers read
 * results through the three observable methods.
 */
package com.syvarex.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syvarex.android.AppExecutors
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.model.Resource
import com.syvarex.android.repository.UserRepository
import com.syvarex.android.ui.model.LatestVersionModel
import com.syvarex.android.ui.model.ResourceConsumer
import com.syvarex.android.util.SnappFoodUtil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class SplashViewModel @Inject constructor(val userRepository: UserRepository, val userManager: UserManager, private val appExecutors: AppExecutors) : ViewModel() {
    private val latestVersion = MutableLiveData<Resource<LatestVersionModel>>()
    private val activeOrders = MutableLiveData<Resource<Boolean>>()
    private val shortLink = MutableLiveData<Resource<String?>>()
    private val disposables = CompositeDisposable()

    fun splashStarted() {
        disposables.add(userRepository.initialStatus
                .subscribeOn(Schedulers.from(appExecutors.networkIO()))
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(object : ResourceConsumer<LatestVersionModel>(null) {
                    override fun onSuccess(data: LatestVersionModel?) {
                        latestVersion.postValue(Resource.success(data))
                    }

                    override fun onLoading(data: LatestVersionModel?) {
                        latestVersion.postValue(Resource.loading(data))
                    }

                    override fun onError(data: LatestVersionModel?, message: String?, status: Int) {
                        latestVersion.postValue(Resource.error(message, data, status))
                    }

                }))
    }

    fun latestVersionObservable(): LiveData<Resource<LatestVersionModel>> {
        return latestVersion
    }

    fun observableActiveOrders(): LiveData<Resource<Boolean>> {
        return activeOrders
    }

    fun observableshortLinkHandler(): LiveData<Resource<String?>> {
        return shortLink
    }

    fun handleShortLink(link: String) {
        // Passes the shortLink LiveData itself, so anything the utility posts to it reaches
        // observers of observableshortLinkHandler.
        SnappFoodUtil.resolveShortLink(link, shortLink, appExecutors)
    }

    override fun onCleared() {
        super.onCleared()
        // dispose, unlike clear, also makes the container dispose any later additions at once, so
        // no subscription outlives this point.
        disposables.dispose()
    }

}
