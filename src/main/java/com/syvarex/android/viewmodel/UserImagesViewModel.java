/*
 * Loads one page of a vendor's user images. getUserImages packs the vendor id, page and page size
 * into a GetVendorUserImagesRequest and posts it, and switchMap passes each new request to
 * VendorRepository.getUserImages. userImagesObservable exposes the resulting Resource.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.requests.GetVendorUserImagesRequest;
import com.syvarex.android.api.response.VendorUserImages;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.VendorRepository;

import javax.inject.Inject;

public class UserImagesViewModel extends ViewModel {
    private MutableLiveData<GetVendorUserImagesRequest> userImagesRequests;
    private final LiveData<Resource<VendorUserImages>> userImagesResult;

    @Inject
    public UserImagesViewModel(VendorRepository vendorRepository) {
        userImagesRequests = new MutableLiveData<>();
        // Because switchMap is used, requesting page 2 while page 1 is still loading makes
        // observers follow only the page 2 result; pages are not accumulated here.
        userImagesResult = Transformations.switchMap(userImagesRequests, vendorRepository::getUserImages);
    }

    public void getUserImages(String vendorId, int page, int pageSize) {
        userImagesRequests.postValue(new GetVendorUserImagesRequest(vendorId, page, pageSize));
    }

    public LiveData<Resource<VendorUserImages>> userImagesObservable() {
        return userImagesResult;
    }
}
