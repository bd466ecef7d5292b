/*
 * Loads pages of the user's reviews and deletes single reviews by turning calls into request
 * objects that feed switchMap pipelines. deleteUserReview and getUserReviews post a request into a
 * MutableLiveData, and switchMap then calls the matching private method, which returns the
 * repository's LiveData as the exposed result. Because switchMap drops the previous source when a
 * new request arrives, only the latest delete or page request keeps reporting. Requests are only
 * turned into repository calls while the result LiveData is observed.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.requests.DeleteUserReviewRequest;
import com.syvarex.android.api.requests.GetUserReviewRequest;
import com.syvarex.android.api.response.GetUserReviews;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.UserRepository;

import javax.inject.Inject;

public class UserReviewListViewModel extends ViewModel {

    public UserRepository userRepository;

    public MutableLiveData<DeleteUserReviewRequest> deleteUserReviewRequests = new MutableLiveData<>();

    public LiveData<Resource<Integer>> deleteUserReviewResult =
            Transformations.switchMap(deleteUserReviewRequests, this::requestDeleteUserReview);

    public MutableLiveData<GetUserReviewRequest> getUserReviewRequests = new MutableLiveData<>();

    public LiveData<Resource<GetUserReviews>> userReviews =
            Transformations.switchMap(getUserReviewRequests, this::fetchUserReviews);


    @Inject
    public UserReviewListViewModel(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    // delete user review

    private LiveData requestDeleteUserReview(DeleteUserReviewRequest deleteUserReviewRequest) {
        return userRepository.deleteUserReview(deleteUserReviewRequest.getReviewId());
    }

    public void deleteUserReview(int reviewId) {
        deleteUserReviewRequests.postValue(new DeleteUserReviewRequest(reviewId));
    }

    public LiveData<Resource<Integer>> deleteUserReviewObservable() {
        return deleteUserReviewResult;
    }


    // fetch user review list

    private LiveData fetchUserReviews(GetUserReviewRequest getUserReviewRequest) {
        return userRepository.getUserReviews(getUserReviewRequest);
    }

    public void getUserReviews(int page, int pageSize) {
        // postValue can be called from any thread, but if several calls arrive before the main
        // thread handles them, only the last request is delivered.
        getUserReviewRequests.postValue(new GetUserReviewRequest(page, pageSize));
    }


    public LiveData<Resource<GetUserReviews>> userReviewObservable() {
        return userReviews;
    }


}
