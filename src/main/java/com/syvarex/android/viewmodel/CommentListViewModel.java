/*
 * Fetches paged vendor comments from VendorRepository. getComments posts a request, and switchMap
 * turns the latest request into the repository's comment stream, which observers read through
 * observableRestaurantComments.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.requests.GetRestaurantCommentsRequest;
import com.syvarex.android.api.response.RestaurantComments;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.VendorRepository;

import javax.inject.Inject;

public class CommentListViewModel extends ViewModel {
    public final LiveData<Resource<RestaurantComments>> observableComments;
    public final MutableLiveData<GetRestaurantCommentsRequest> commentsRequest = new MutableLiveData<>();

    @Inject
    public CommentListViewModel(VendorRepository vendorRepository){

        // Each new request replaces the previous stream, so a response for an older page stops
        // reaching observers once a newer page is requested.
        observableComments = Transformations.switchMap(commentsRequest, vendorRepository::getVendorComments);
    }

    public void getComments(String vendorCode, int page,boolean showAll){
        // postValue allows calls from any thread. Several calls made before the main thread runs
        // keep only the last page request.
        commentsRequest.postValue(new GetRestaurantCommentsRequest(vendorCode,page,showAll));
    }
    public LiveData<Resource<RestaurantComments>> observableRestaurantComments(){
        return observableComments;
    }
}
