/*
 * Sends a restaurant introduction form to the vendor repository and exposes the outcome.
 * introduceVendor packs the form fields into a request and posts it to introduceRequests. A
 * switchMap passes the latest request to the repository, and its LiveData result is read through
 * introduceVendorObservable.
 */
package com.syvarex.android.viewmodel;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.requests.IntroduceRestaurantRequest;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.VendorRepository;

import javax.inject.Inject;

public class RestaurantIntroduceViewModel extends ViewModel {

    /**
     * Request stream. Only its latest value feeds introduceResult.
     */
    public MutableLiveData<IntroduceRestaurantRequest> introduceRequests;
    public VendorRepository vendorRepository;
    public LiveData<Resource<Object>> introduceResult;

    @Inject
    public RestaurantIntroduceViewModel(VendorRepository vendorRepository) {
        introduceRequests = new MutableLiveData<>();
        // The repository is only called while introduceResult has an active observer. A request
        // posted with no observer is processed once one attaches.
        introduceResult = Transformations.switchMap(introduceRequests,
                new Function<IntroduceRestaurantRequest, LiveData<Resource<Object>>>() {
                    @Override
                    public LiveData<Resource<Object>> apply(IntroduceRestaurantRequest introduceRestaurantRequest) {
                        // requestIntroduction reads the vendorRepository field, which is set after
                        // this switchMap but long before any request can arrive.
                        return requestIntroduction(introduceRestaurantRequest);
                    }
                });
        this.vendorRepository = vendorRepository;
    }

    /**
     * Returns a raw LiveData, so the Resource<Object> element type is assumed without a check.
     */
    private LiveData requestIntroduction(IntroduceRestaurantRequest request){
        return vendorRepository.introduceVendor(request);
    }

    public void introduceVendor(String resName, String phone, String city, String email, String cellPhone, boolean isOwner, String fullName, String address){
        // The fields keep the argument order resName, phone, city, email, cellPhone, isOwner,
        // fullName, address. postValue may merge rapid submissions into the last one.
        introduceRequests.postValue(new IntroduceRestaurantRequest(resName, phone, city, email, cellPhone, isOwner, fullName, address));
    }

    public LiveData<Resource<Object>> introduceVendorObservable(){
        return introduceResult;
    }
}
