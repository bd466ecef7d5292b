/*
 * Keeps the user's saved addresses in step between the remote service and the local address table,
 * and returns results as Rx streams or LiveData wrapped in Resource. Create, delete and edit each
 * send one request and, on success, write the response into the DAO. The two list loaders wrap a
 * network-bound request that reads the table and decides whether to refetch, and both end in
 * saveAddressesToDb, which replaces the table in one transaction. A cache age and a fetch time
 * kept in SharedPreferences control when the plain list is refetched, and a login observer clears
 * the table on logout.
 */
package com.syvarex.android.repository;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.google.android.gms.maps.model.LatLng;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.ApiResponse;
import com.syvarex.android.api.LiveDataNetworkRequest;
import com.syvarex.android.api.RxjavaFlowableNetworkBoundRequest;
import com.syvarex.android.api.RxjavaNetworkRequest;
import com.syvarex.android.api.RxjavaSnappFoodService;
import com.syvarex.android.api.SnappFoodService;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.CreateAddressRequest;
import com.syvarex.android.api.requests.DeleteAddressRequest;
import com.syvarex.android.api.requests.EditAddressRequest;
import com.syvarex.android.api.requests.GetOrderDescriptionRequest;
import com.syvarex.android.api.requests.GetUserAddressDeliveryFeeRequest;
import com.syvarex.android.api.requests.GetUserAddressRequest;
import com.syvarex.android.api.response.CreateAddress;
import com.syvarex.android.api.response.DeleteAddress;
import com.syvarex.android.api.response.EditAddress;
import com.syvarex.android.api.response.GetUserAddresses;
import com.syvarex.android.api.response.SnappFoodResponse;
import com.syvarex.android.api.response.UserOrderDescription;
import com.syvarex.android.db.AddressDao;
import com.syvarex.android.db.SnappfoodDatabase;
import com.syvarex.android.helper.ApplicationUtility;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.Resource;
import com.syvarex.android.ui.model.EditedAddressModel;
import com.syvarex.android.util.Utils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.CacheControl;

import retrofit2.adapter.rxjava2.Result;

import timber.log.Timber;

@Singleton
public class AddressRepository {

    private static final String CACHE_AGE_GET_ADDRESSES_KEY = "CACHE_AGE_GET_ADDRESSES_KEY";
    private static final String CACHE_TIME_GET_ADDRESSES_KEY = "CACHE_TIME_GET_ADDRESSES_KEY";
    /**
     * Default cache lifetime in milliseconds, used until a response supplies its own: 1800000 ms
     * is 30 minutes.
     */
    private static final long DEFAULT_CACHE_AGE_GET_ADDRESSES = 1800000L;

    public final RxjavaSnappFoodService rxjavaSnappFoodService;
    public final AppExecutors appExecutors;
    public final SharedPreferences sharedPreferences;
    public final Application applicationContext;
    public final AddressDao addressDao;
    public final SnappfoodDatabase database;
    public final SnappFoodService snappFoodService;
    /**
     * Lifetime in milliseconds of the fetched list; it starts from SharedPreferences and is
     * replaced on each saveAddressesToDb through setCacheAge.
     */
    public long cacheAge;
    /**
     * Holds the last list request so that a caller arriving while it is still LOADING gets the
     * same stream instead of a second network call; every other call replaces it.
     */
    public RxjavaFlowableNetworkBoundRequest<List<Address>, GetUserAddresses> addressesRequest;
    /**
     * Plays the same sharing role as addressesRequest for the delivery-fee list, kept in its own
     * field so the two kinds never join each other's in-flight request.
     */
    public RxjavaFlowableNetworkBoundRequest<List<Address>, GetUserAddresses> deliveryFeeAddressesRequest;

    @Inject
    public AddressRepository(
            Application applicationContext,
            RxjavaSnappFoodService rxjavaSnappFoodService,
            AppExecutors appExecutors,
            AddressDao addressDao,
            SnappfoodDatabase db,
            SnappFoodService snappFoodService,
            SharedPreferences sharedPreferences,
            UserManager userManager) {
        this.applicationContext = applicationContext;
        this.rxjavaSnappFoodService = rxjavaSnappFoodService;
        this.appExecutors = appExecutors;
        this.addressDao = addressDao;
        this.database = db;
        this.snappFoodService = snappFoodService;
        this.sharedPreferences = sharedPreferences;
        // Reading the stored age here means a server-supplied age from an earlier run is kept
        // after a restart; with nothing stored, the 30-minute default applies.
        this.cacheAge = sharedPreferences.getLong(CACHE_AGE_GET_ADDRESSES_KEY, DEFAULT_CACHE_AGE_GET_ADDRESSES);

        // observeForever needs no lifecycle owner, so the observer stays registered for the life
        // of this object and passes each login value to clearAddressesOnLogout.
        userManager.getIsUserLoginLiveData().observeForever((isLoggedIn) -> clearAddressesOnLogout(appExecutors, addressDao, isLoggedIn));
    }

    /**
     * Only an explicit false deletes the stored addresses; null and true leave the table alone.
     * The delete runs on the disk executor, off the observer's thread.
     */
    public static void clearAddressesOnLogout(AppExecutors appExecutors, AddressDao addressDao, Boolean isLoggedIn) {
        if (isLoggedIn != null) {
            if (!isLoggedIn) {
                appExecutors.diskIO().execute(addressDao::deleteAddresses);
            }
        }
    }

    public Observable<Resource<Address>> createAddress(final Address address) {
        return new RxjavaNetworkRequest<Address, CreateAddress>(appExecutors) {
            @NonNull
            @Override
            public Single<Result<SnappFoodResponse<CreateAddress>>> createCall() {
                // City id, text and coordinates come from the given Address, so its city must be
                // non-null; the phone number goes through Utils.addZero before it is sent.
                return rxjavaSnappFoodService.createAddress(new CreateAddressRequest(address.getCity().getCityId(), address.getAddress(), Utils.addZero(address.getPhone()), address.getLatitude(), address.getLongitude()).getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<Address> loadData(@NonNull CreateAddress response) {
                return Resource.success(response.getAddress());
            }

            @Override
            public void saveCallResult(@NonNull CreateAddress item) {
                //data need to handle for first address created or not
                if (ValidatorHelper.listSize(item.getUserAddresses()) == 1) {
                    ApplicationUtility.with(applicationContext).setShowAddressHint();
                }
                // The flag is set on the response object before handleAddressCreation, so the
                // stored row carries it.
                item.getAddress().setJustCreated(true);
                addressDao.handleAddressCreation(item.getAddress());
            }
        }.start().asObservable();
    }

    public Observable<Resource<Integer>> deleteAddress(final int addressId) {
        return new RxjavaNetworkRequest<Integer, DeleteAddress>(appExecutors) {
            @NonNull
            @Override
            public Single<Result<SnappFoodResponse<DeleteAddress>>> createCall() {
                return rxjavaSnappFoodService.deleteAddress(new DeleteAddressRequest(addressId).getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<Integer> loadData(@NonNull DeleteAddress response) {
                // The result is the id that was asked for, not a value read from the response;
                // saveCallResult removes the local row with that id.
                return Resource.success(addressId);
            }

            @Override
            public void saveCallResult(@NonNull DeleteAddress item) {
                addressDao.deleteAddress(addressId);
            }
        }.start().asObservable();
    }

    public Observable<Resource<EditedAddressModel>> editAddress(
            @NonNull final Address address,
            final boolean isConfirmRequest) {
        return new RxjavaNetworkRequest<EditedAddressModel, EditAddress>(appExecutors) {
            @NonNull
            @Override
            public Resource<EditedAddressModel> loadData(@NonNull EditAddress response) {
                // isConfirmRequest is returned together with the edited address, so the caller
                // receives the same flag it sent.
                return Resource.success(new EditedAddressModel(response.getAddress(), isConfirmRequest));
            }

            @NonNull
            @Override
            public Single<Result<SnappFoodResponse<EditAddress>>> createCall() {
                return rxjavaSnappFoodService.editAddress(new EditAddressRequest(address.getCity().getCityId(), address.getAddressId(), address.getAddress(), Utils.addZero(address.getPhone()), address.getLatitude(), address.getLongitude(), isConfirmRequest).getParametersWithLocation());
            }

            @Override
            public void saveCallResult(@NonNull EditAddress item) {
                // Looks up the stored copy by id so that its delivery fee and delivering flag
                // replace the response's values; with no stored row, the response is inserted as
                // is. Example: a stored fee of 5000 with delivering true on id 7 is copied onto
                // the edited id 7 before insertSingleAddress.
                Address savedAddress = addressDao.getAddress(item.getAddress().getId());
                if (savedAddress != null) {
                    item.getAddress().setDeliveryFee(savedAddress.getDeliveryFee());
                    item.getAddress().setDelivering(savedAddress.isDelivering());
                }
                addressDao.insertSingleAddress(item.getAddress());
            }
        }.start().asObservable();
    }

    public Single<Address> getAddressById(int addressId) {
        return addressDao.fetchAddress(addressId);
    }

    public Observable<Resource<List<Address>>> getAddresses(@Nullable LatLng latLng, CacheControl cacheControl) {
        // An in-flight request is reused only when the caller is not forcing the network and the
        // last request's current value has status LOADING; a finished request or a forced fetch
        // builds a new one.
        if (!CacheControl.FORCE_NETWORK.equals(cacheControl)) {
            if (addressesRequest != null && addressesRequest.getResult().getValue() != null && addressesRequest.getResult().getValue().status == Resource.Status.LOADING) {
                return addressesRequest.asObservable();
            }
        }
        addressesRequest = new RxjavaFlowableNetworkBoundRequest<List<Address>, GetUserAddresses>(appExecutors) {

            @NonNull
            @Override
            public List<Address> loadData(@NonNull GetUserAddresses response) {
                return response.getAddresses();
            }

            @NonNull
            @Override
            public void logResultType(List<Address> data) {
                Timber.e("size of Addresses: %s", data.size());
            }

            @Override
            public void saveCallResult(@NonNull GetUserAddresses item) {
                // Passing false makes saveAddressesToDb copy each stored row's delivery fee and
                // delivering flag onto the fetched address with the same id.
                saveAddressesToDb(item, false);
            }

            @NonNull
            @Override
            public Flowable<List<Address>> loadFromDb() {
                return addressDao.fetchAddresses();
            }

            @Override
            public boolean shouldFetchFromNetwork(List<Address> data) {
                // Here data is ignored and load from network according to cache age
                return CacheControl.FORCE_NETWORK.equals(cacheControl) || isCacheExpired();
            }

            @NonNull
            @Override
            public Single<Result<SnappFoodResponse<GetUserAddresses>>> createCall() {
                return rxjavaSnappFoodService.getAddresses(new GetUserAddressRequest(latLng).getParametersWithLocation());
            }
        };
        return addressesRequest.start().asObservable();
    }

    public Flowable<List<Address>> getAddressesFlowable() {
        return addressDao.fetchAddresses();
    }

    public Observable<Resource<List<Address>>> getAddressesWithDeliveryFee(final GetUserAddressDeliveryFeeRequest request) {

        // The check ignores request, so a call with different parameters made while one is LOADING
        // receives the earlier stream.
        if (deliveryFeeAddressesRequest != null && deliveryFeeAddressesRequest.getResult().getValue() != null && deliveryFeeAddressesRequest.getResult().getValue().status == Resource.Status.LOADING)
            return deliveryFeeAddressesRequest.asObservable();

        deliveryFeeAddressesRequest = new RxjavaFlowableNetworkBoundRequest<List<Address>, GetUserAddresses>(appExecutors) {
            @NonNull
            @Override
            public Single<Result<SnappFoodResponse<GetUserAddresses>>> createCall() {
                return rxjavaSnappFoodService.getAddressesWithDeliveryFee(request.getParametersWithLocation());
            }

            @NonNull
            @Override
            public List<Address> loadData(@NonNull GetUserAddresses response) {
                return response.getAddresses();
            }

            @Override
            public void saveCallResult(@NonNull GetUserAddresses item) {
                // Passing true keeps the fees from this response as sent and skips the merge with
                // stored rows.
                saveAddressesToDb(item, true);
            }

            @NonNull
            @Override
            public Flowable<List<Address>> loadFromDb() {
                return addressDao.fetchAddresses();
            }

            @Override
            public boolean shouldFetchFromNetwork(@Nullable List<Address> data) {
                // Returns true for any data, so every new delivery-fee request goes to the network
                // regardless of cache age.
                return true;
            }
        };
        return deliveryFeeAddressesRequest.start().asObservable();
    }

    public Single<List<Address>> getAddressesWithLowestSort() {
        return addressDao.fetchAddressesWithLowestSort();
    }

    public LiveData<Resource<ArrayList<String>>> getUserOrderDescriptions(@NonNull final GetOrderDescriptionRequest request) {
        return new LiveDataNetworkRequest<ArrayList<String>, UserOrderDescription>(appExecutors) {
            // Nothing is stored locally; loadData takes the comments straight from the response.
            @Override
            public void saveCallResult(@NonNull UserOrderDescription item) {

            }

            @NonNull
            @Override
            public LiveData<ApiResponse<SnappFoodResponse<UserOrderDescription>>> createCall() {
                return snappFoodService.getUserOrderDescriptions(request.getParametersWithLocation());
            }

            @NonNull
            @Override
            public ArrayList<String> loadData(@NonNull UserOrderDescription response) {
                return response.getComments();
            }
        }.asLiveData();
    }

    /**
     * Records the new age together with the current time as the fetch time, which isCacheExpired
     * measures from. apply() updates the in-memory preferences at once and writes to disk later.
     */
    public final void setCacheAge(long cacheAge) {
        this.cacheAge = cacheAge;
        sharedPreferences.edit()
                .putLong(CACHE_TIME_GET_ADDRESSES_KEY, System.currentTimeMillis())
                .putLong(CACHE_AGE_GET_ADDRESSES_KEY, cacheAge).apply();
    }

    public final boolean isCacheExpired() {
        // The cache is expired once more than cacheAge ms have passed since the last setCacheAge;
        // if no time was ever stored, it defaults to 0, so the check is true. Example: fetched at
        // 1000 with age 1800000, now 1801001 gives 1800001 > 1800000, which is expired; at exactly
        // 1801000 it is not.
        return System.currentTimeMillis() - sharedPreferences.getLong(CACHE_TIME_GET_ADDRESSES_KEY, 0) > cacheAge;
    }

    public final void saveAddressesToDb(@NonNull GetUserAddresses item, boolean isWithDeliveryFee) {
        // Plain list only: each fetched address is compared with every stored row, and on an id
        // match it takes that row's delivering flag and fee; addresses with no stored match keep
        // the response values.
        if (!isWithDeliveryFee) {
            List<Address> currentAddress = addressDao.getAddresses();

            for (int i = 0; i < ValidatorHelper.listSize(item.getAddresses()); i++) {
                for (int y = 0; y < currentAddress.size(); y++) {
                    if (item.getAddresses().get(i).getId() == currentAddress.get(y).getId()) {

                        item.getAddresses().get(i).setDelivering(currentAddress.get(y).isDelivering());
                        item.getAddresses().get(i).setDeliveryFee(currentAddress.get(y).getDeliveryFee());
                    }
                }
            }
        }
        // Runs even when the list is empty, so the cache timer restarts while the table stays
        // unchanged.
        setCacheAge(item.getCacheAge());
        // Sort order follows response order starting at 1: three addresses get sort 1, 2 and 3.
        for (int i = 0; i < ValidatorHelper.listSize(item.getAddresses()); i++) {
            item.getAddresses().get(i).setSort(i + 1);
        }
        // A list size of 0 leaves the old rows in place. Otherwise delete and insert share one
        // transaction, so they commit together, and endTransaction in finally rolls back if either
        // step throws before setTransactionSuccessful.
        if (ValidatorHelper.listSize(item.getAddresses()) > 0) {
            database.beginTransaction();
            try {
                addressDao.deleteAddresses();
                addressDao.insertListOfAddresses(item.getAddresses());
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    }
}
