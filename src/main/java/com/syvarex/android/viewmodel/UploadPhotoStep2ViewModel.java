package com.syvarex.android.viewmodel;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.ProgressResource;
import com.syvarex.android.api.requests.OrdersHistoryRequest;
import com.syvarex.android.api.response.OrdersHistory;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.UserRepository;

import javax.inject.Inject;

/**
 * Upload photo of an order.
 */
public class UploadPhotoStep2ViewModel extends ViewModel {
    private final UserRepository userRepository;
    private final MutableLiveData<OrdersHistoryRequest> ordersRequest = new MutableLiveData<>();
    private final MutableLiveData<AngeziUploadPhoto> photoUploadRequest = new MutableLiveData<>();

    private LiveData<Resource<OrdersHistory>> orders;
    private LiveData<ProgressResource<Object>> uploadResult;

    @Inject
    public UploadPhotoStep2ViewModel(UserRepository userRepository) {
        this.userRepository = userRepository;
        // Each ordersRequest value starts a history fetch. switchMap drops the previous fetch's
        // source, so observers only see the newest request's result. Nothing is fetched until
        // observableOrders() has an active observer.
        orders = Transformations.switchMap(ordersRequest, input -> userRepository.getOrderHistory(input.getPage()));
        // Uploads follow the same pattern. If uploadPhoto() is called again before an upload
        // finishes, observers only see progress for the newest upload.
        uploadResult = Transformations.switchMap(photoUploadRequest, input -> userRepository.uploadImage(input.apiVersion, input.imageUri, input.description, input.selectedOrderId, input.selectedFoodId, input.vendorId));
    }

    /**
     * Send request to get list of orders.
     */
    public void getOrders() {
        // Always asks for page 0. postValue may be called from any thread and delivers later, so
        // rapid calls can collapse into one request.
        ordersRequest.postValue(new OrdersHistoryRequest(0));
    }

    /**
     * Observe and get list of orders.
     *
     * @return orders
     */
    public LiveData<Resource<OrdersHistory>> observableOrders() {
        return orders;
    }

    /**
     * Observe and get uploading result.
     *
     * @return upload result
     */
    public LiveData<ProgressResource<Object>> observeUploadImage() {
        return uploadResult;
    }

    /**
     * Upload request of an image for a specific order.
     *
     * @param apiVersion      version of API
     * @param imageUri        uri of image to be uploaded
     * @param description     description
     * @param selectedOrderId selected order id
     * @param selectedFoodId  selected food id
     * @param vendorId        selected vendor id
     */
    public void uploadPhoto(String apiVersion, @NonNull Uri imageUri, String description, int selectedOrderId, int selectedFoodId, String vendorId) {
        photoUploadRequest.postValue(new AngeziUploadPhoto(apiVersion, imageUri, description, selectedOrderId, selectedFoodId, vendorId));
    }

    /**
     * Holds the arguments of one uploadPhoto() call so they can travel as a single LiveData value.
     */
    private static class AngeziUploadPhoto {
        private String apiVersion;
        @NonNull
        private Uri imageUri;
        private String description;
        private int selectedOrderId;
        private int selectedFoodId;
        private String vendorId;

        public AngeziUploadPhoto(String apiVersion, @NonNull Uri imageUri, String description, int selectedOrderId, int selectedFoodId, String vendorId) {
            this.apiVersion = apiVersion;
            this.imageUri = imageUri;
            this.description = description;
            this.selectedOrderId = selectedOrderId;
            this.selectedFoodId = selectedFoodId;
            this.vendorId = vendorId;
        }
    }
}
