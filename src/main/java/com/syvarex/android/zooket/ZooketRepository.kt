/*
 * Fetches vendor details, product variants and a single product's detail from the Rx service. Each
 * fetch is wrapped in an RxjavaNetworkRequest: createCall builds the call, loadData wraps the
 * response as a success Resource, and start().asObservable() exposes the result. Only the details
 * fetch has side effects. Its saveCallResult pushes the vendor into the order manager and resets
 * the shared coupon and stock subjects, so their subscribers see empty lists for the newly loaded
 * vendor. The details request is built from the basket and the current address bar state.
 */
package com.syvarex.android.zooket

import com.syvarex.android.AppExecutors
import com.syvarex.android.api.RxjavaNetworkRequest
import com.syvarex.android.api.RxjavaSnappFoodService
import com.syvarex.android.api.response.SnappFoodResponse
import com.syvarex.android.api.response.ZooketDetailsResponse
import com.syvarex.android.api.response.ZooketProductDetailResponse
import com.syvarex.android.api.response.ZooketProductVariantResponse
import com.syvarex.android.model.Basket
import com.syvarex.android.model.Coupon
import com.syvarex.android.model.Resource
import com.syvarex.android.model.StockItem
import com.syvarex.android.observable.ObservableAddressBarState
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.zooket.model.request.ZooketDetailRequest
import com.syvarex.android.zooket.model.request.ZooketProductVariantRequest
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.adapter.rxjava2.Result

/**
 * With a singleton scope, the injected subjects and the order manager are shared by every caller
 * that gets this repository from the same component.
 */
@Singleton
class ZooketRepository @Inject constructor(val appExecutors: AppExecutors
, val rxjavaSnappFoodService: RxjavaSnappFoodService
, val orderManager: ObservableOrderManager
, var couponManager: BehaviorSubject<Resource<ArrayList<Coupon>>>
, val observableAddressBarState: ObservableAddressBarState
, val stockContainer: BehaviorSubject<ArrayList<StockItem>>){
    fun getDetailsInfo(vendorId: String, basket: Basket): Observable<Resource<ZooketDetailsResponse>> {
        return object: RxjavaNetworkRequest<ZooketDetailsResponse, ZooketDetailsResponse>(appExecutors) {
            override fun saveCallResult(item: ZooketDetailsResponse) {

                // The vendor starts without a coupon, and the coupon and stock lists are emptied,
                // because BehaviorSubjects replay their latest value to new subscribers. Without
                // this reset, the previous vendor's coupons and stock would reach screens for this
                // vendor. The pre-order time is then initialized from the same basket that
                // parameterised the request.
                item.apply {
                    vendor.hasCoupon = false
                    orderManager.setRestaurant(vendor)
                    couponManager.onNext(Resource.success(ArrayList()))
                    stockContainer.onNext(ArrayList())
                    orderManager.initializePreOrderTime(basket)
                }
            }
            override fun loadData(response: ZooketDetailsResponse): Resource<ZooketDetailsResponse> {
                return Resource.success(response)

            }

            override fun createCall(): Single<Result<SnappFoodResponse<ZooketDetailsResponse>>> {
                val preOrderDateItem = basket.preorderDateItem
                // A basket with no pre-order date item or group sends empty strings for
                // preOrderDate and weekDay, and a null basket code is sent as an empty string too.
                val preOrderDate: String = if (preOrderDateItem == null) "" else preOrderDateItem.getValue()
                val preOrderDateGroup = basket.preorderDateGroup
                val weekDay: String = if (preOrderDateGroup == null) "" else preOrderDateGroup.getWeekDay()
                val basketCode = (basket.basketCode) ?: ""
                val hasDailyDealProduct = basket.hasDailyDealProduct()

                // The address bar state is read once, when the call is created, so later changes
                // do not affect a request that is already in flight.
                var addressBarState = observableAddressBarState.addressBarState


                return rxjavaSnappFoodService.getZooketDetails(ZooketDetailRequest(vendorId
                        , preOrderDate
                        , weekDay
                        , basketCode
                        , addressBarState
                        , hasDailyDealProduct
                ).getParameters())

            }
        }.start().asObservable()
    }

    /**
     * The variant request builds its own parameter map. Nothing is saved, and the response is
     * passed straight through as a success.
     */
    fun getProductVariations(zooketProductVariantRequest: ZooketProductVariantRequest): Observable<Resource<ZooketProductVariantResponse>> {
        return object: RxjavaNetworkRequest<ZooketProductVariantResponse, ZooketProductVariantResponse>(appExecutors) {
            override fun saveCallResult(item: ZooketProductVariantResponse) {
            }

            override fun loadData(response: ZooketProductVariantResponse): Resource<ZooketProductVariantResponse> {
                return Resource.success(response)
            }

            override fun createCall(): Single<Result<SnappFoodResponse<ZooketProductVariantResponse>>> {
                return rxjavaSnappFoodService.getZooketProductsVariant(zooketProductVariantRequest.getParameters())
            }
        }.start().asObservable()
    }

    fun getZooketProductDetail(vendorId: String, productVariationId: String): Observable<Resource<ZooketProductDetailResponse>> {
        return object: RxjavaNetworkRequest<ZooketProductDetailResponse, ZooketProductDetailResponse>(appExecutors) {
            override fun saveCallResult(item: ZooketProductDetailResponse) {
            }

            override fun loadData(response: ZooketProductDetailResponse): Resource<ZooketProductDetailResponse> {
                return Resource.success(response)
            }

            override fun createCall(): Single<Result<SnappFoodResponse<ZooketProductDetailResponse>>> {
                // The service receives exactly two keys: vendorCode holds the vendor id and
                // productVariationId holds the variation id.
                val parameters = HashMap<String, String>()
                parameters["vendorCode"] = vendorId
                parameters["productVariationId"] = productVariationId
                return rxjavaSnappFoodService.getZooketProductDetail(parameters)
            }
        }.start().asObservable()
    }
}
