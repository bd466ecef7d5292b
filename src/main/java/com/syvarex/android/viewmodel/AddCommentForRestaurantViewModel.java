/*
 * Each request set on commentRequests is mapped by switchMap to the LiveData that
 * vendorRepository.addComment returns, and addCommentResult follows only the latest of these, so
 * once a newer request is sent, results of the earlier one no longer reach observers.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.requests.AddCommentForRestaurantRequest;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.VendorRepository;

import javax.inject.Inject;

/**
 * Sends a review of the current restaurant and exposes the outcome of the latest one.
 */
public class AddCommentForRestaurantViewModel extends ViewModel {

    public final VendorRepository vendorRepository;
    public final MutableLiveData<AddCommentForRestaurantRequest> commentRequests = new MutableLiveData<>();
    public final LiveData<Resource<Boolean>> addCommentResult;

    @Inject
    public AddCommentForRestaurantViewModel(VendorRepository vendorRepository) {
        this.vendorRepository = vendorRepository;
        addCommentResult = Transformations.switchMap(commentRequests, vendorRepository::addComment);
    }

    public void addComment(AddCommentForRestaurantRequest request) {
        // LiveData.setValue must run on the main thread; sending the same request object again
        // still counts as a new value and starts another send.
        commentRequests.setValue(request);
    }

    public LiveData<Resource<Boolean>> observeAddComment() {
        return addCommentResult;
    }
}
