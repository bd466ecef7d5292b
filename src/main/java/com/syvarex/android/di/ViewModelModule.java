/*
 * Registers the app's view models with Dagger. One binding exposes SnappFoodViewModelFactory as
 * the ViewModelProvider.Factory, and every other method adds one view model class to a Dagger map
 * keyed by that class, using @IntoMap and @ViewModelKey. Dagger reads these abstract methods at
 * compile time and generates the wiring, so the module is never instantiated and no method body
 * runs. Code that receives the map can look up a view model by its Class and get an instance built
 * through that class's own injection. Each listed view model must therefore be constructible by
 * Dagger, and each key may appear only once.
 */
package com.syvarex.android.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.checkout.CheckoutViewModel;
import com.syvarex.android.checkout.description.OrderDescriptionViewModel;
import com.syvarex.android.main.basket.BasketViewModel;
import com.syvarex.android.main.reorder.reorder.ReorderViewModel;
import com.syvarex.android.psa.WebviewViewModel;
import com.syvarex.android.ui.SnappFoodViewModelFactory;
import com.syvarex.android.viewmodel.AddCommentForRestaurantViewModel;
import com.syvarex.android.viewmodel.AddOrEditAddressViewModelBase;
import com.syvarex.android.viewmodel.AddressBarViewModelBase;
import com.syvarex.android.viewmodel.AddressListViewModelBase;
import com.syvarex.android.viewmodel.AddressPickerViewModelBase;
import com.syvarex.android.viewmodel.AreaPickerQuickSearchViewModel;
import com.syvarex.android.viewmodel.BaseCouponObservingViewModel;
import com.syvarex.android.viewmodel.BasketListViewModel;
import com.syvarex.android.viewmodel.ChangePasswordViewModel;
import com.syvarex.android.viewmodel.CityPickerViewModel;
import com.syvarex.android.viewmodel.CodeVerifyViewModel;
import com.syvarex.android.viewmodel.CommentListViewModel;
import com.syvarex.android.viewmodel.CouponViewModel;
import com.syvarex.android.viewmodel.FavouriteRestaurantsViewModel;
import com.syvarex.android.viewmodel.InboxViewModel;
import com.syvarex.android.viewmodel.IncreaseCreditViewModel;
import com.syvarex.android.viewmodel.JiringViewModel;
import com.syvarex.android.viewmodel.MessageViewViewModel;
import com.syvarex.android.viewmodel.NavigationViewModel;
import com.syvarex.android.viewmodel.NewMainViewModel;
import com.syvarex.android.viewmodel.NoOrderRestaurantViewModel;
import com.syvarex.android.viewmodel.OrdersListViewModel;
import com.syvarex.android.viewmodel.ProductDetailsViewModel;
import com.syvarex.android.viewmodel.ProductListViewModel;
import com.syvarex.android.viewmodel.RestaurantCommentListViewModel;
import com.syvarex.android.viewmodel.RestaurantDetailsViewModel;
import com.syvarex.android.viewmodel.RestaurantIntroduceViewModel;
import com.syvarex.android.viewmodel.RestaurantListViewModel;
import com.syvarex.android.viewmodel.SearchViewModel;
import com.syvarex.android.viewmodel.SetPasswordFragmentViewModel;
import com.syvarex.android.viewmodel.SimilarProductsViewModel;
import com.syvarex.android.viewmodel.SplashViewModel;
import com.syvarex.android.viewmodel.UploadPhotoStep2ViewModel;
import com.syvarex.android.viewmodel.UserForgotPasswordSecondStepViewModel;
import com.syvarex.android.viewmodel.UserForgotPasswordThirdStepViewModel;
import com.syvarex.android.viewmodel.UserImagesViewModel;
import com.syvarex.android.viewmodel.UserLoginInitViewModel;
import com.syvarex.android.viewmodel.UserLoginWithCellphoneAndPassViewModel;
import com.syvarex.android.viewmodel.UserProfileViewModel;
import com.syvarex.android.viewmodel.UserRegisterViewModel;
import com.syvarex.android.viewmodel.UserReviewListViewModel;
import com.syvarex.android.viewmodel.VendorListViewModel;
import com.syvarex.android.viewmodel.VendorMenuSearchFragmentViewModel;
import com.syvarex.android.viewmodel.WelcomeViewModel;
import com.syvarex.android.zooket.detail.ZooketDetailViewModel;
import com.syvarex.android.zooket.product.ZooketProductListViewModel;
import com.syvarex.android.zooket.productdetail.ZooketProductDetailViewModel;
import com.syvarex.android.zooket.search.ZooketSearchViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

@Module
public abstract class ViewModelModule {

    @Binds
    public abstract ViewModelProvider.Factory bindViewModelFactory(SnappFoodViewModelFactory factory);

    @Binds
    @IntoMap
    @ViewModelKey(ProductListViewModel.class)
    public abstract ViewModel bindProductListViewModel(ProductListViewModel userViewModel);

    /**
     * ReorderViewModel, like the checkout, basket, webview and zooket view models, lives outside
     * the viewmodel package; only its import matters, because the key is the class object itself.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ReorderViewModel.class)
    public abstract ViewModel bindReorderViewModel(ReorderViewModel reorderViewModel);

    /**
     * The order of these methods has no effect: Dagger assembles the map from all contributions
     * wherever they are declared.
     */
    @Binds
    @IntoMap
    @ViewModelKey(RestaurantCommentListViewModel.class)
    public abstract ViewModel bindRestaurantCommentListViewModel(RestaurantCommentListViewModel restaurantCommentListViewModel);

    /**
     * When an entry is obtained through a ViewModelProvider, the provider keeps one instance per
     * ViewModelStore and key, so even an unscoped binding is normally built once per store.
     */
    @Binds
    @IntoMap
    @ViewModelKey(RestaurantDetailsViewModel.class)
    public abstract ViewModel bindRestaurantDetailsViewModel(RestaurantDetailsViewModel restaurantDetailsViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(RestaurantIntroduceViewModel.class)
    public abstract ViewModel bindRestaurantIntroduceViewModel(RestaurantIntroduceViewModel restaurantIntroduceViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(RestaurantListViewModel.class)
    public abstract ViewModel bindRestaurantListViewModel(RestaurantListViewModel restaurantListViewModel);

    /**
     * No binding here carries a scope annotation, so each entry's scoping follows whatever the
     * bound class declares; an unscoped class gives a fresh instance on every Provider.get() call.
     */
    @Binds
    @IntoMap
    @ViewModelKey(UserImagesViewModel.class)
    public abstract ViewModel bindUserImagesViewModel(UserImagesViewModel userImagesViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SearchViewModel.class)
    public abstract ViewModel bindSearchViewModel(SearchViewModel searchViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SetPasswordFragmentViewModel.class)
    public abstract ViewModel bindSetPasswordFragmentViewModel(SetPasswordFragmentViewModel setPasswordFragmentViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SimilarProductsViewModel.class)
    public abstract ViewModel bindSimilarProductsViewModel(SimilarProductsViewModel similarProductsViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SplashViewModel.class)
    public abstract ViewModel bindSplashViewModel(SplashViewModel splashViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(UserForgotPasswordSecondStepViewModel.class)
    public abstract ViewModel bindUserForgotPasswordSecondStepViewModel(UserForgotPasswordSecondStepViewModel userForgotPasswordSecondStepViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(UserForgotPasswordThirdStepViewModel.class)
    public abstract ViewModel bindUserForgotPasswordThirdStepViewModel(UserForgotPasswordThirdStepViewModel userForgotPasswordThirdStepViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(UserLoginInitViewModel.class)
    public abstract ViewModel bindUserLoginInitViewModel(UserLoginInitViewModel userLoginInitViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(UserLoginWithCellphoneAndPassViewModel.class)
    public abstract ViewModel bindUserLoginWithCellphoneAndPassViewModel(UserLoginWithCellphoneAndPassViewModel userLoginWithCellphoneAndPassViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(UserProfileViewModel.class)
    public abstract ViewModel bindUserProfileViewModel(UserProfileViewModel userProfileViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(UserRegisterViewModel.class)
    public abstract ViewModel bindUserRegisterViewModel(UserRegisterViewModel userRegisterViewModel);

    /**
     * To add a view model, repeat this three-annotation pattern with the new class as both key and
     * parameter. A class that has no entry cannot be found in the map by its key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(UserReviewListViewModel.class)
    public abstract ViewModel bindUserReviewListViewModel(UserReviewListViewModel userReviewListViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(VendorListViewModel.class)
    public abstract ViewModel bindVendorListViewModel(VendorListViewModel vendorListViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(VendorMenuSearchFragmentViewModel.class)
    public abstract ViewModel bindVendorMenuSearchFragmentViewModel(VendorMenuSearchFragmentViewModel vendorMenuSearchFragmentViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(WebviewViewModel.class)
    public abstract ViewModel bindWebviewViewModel(WebviewViewModel webviewViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(WelcomeViewModel.class)
    public abstract ViewModel bindWelcomeViewModel(WelcomeViewModel welcomeViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ZooketDetailViewModel.class)
    public abstract ViewModel bindZooketDetailViewModel(ZooketDetailViewModel zooketDetailViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ZooketProductDetailViewModel.class)
    public abstract ViewModel bindZooketProductDetailViewModel(ZooketProductDetailViewModel zooketProductDetailViewModel);


    @Binds
    @IntoMap
    @ViewModelKey(ZooketProductListViewModel.class)
    public abstract ViewModel bindZooketProductListViewModel(ZooketProductListViewModel zooketProductListViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(AddCommentForRestaurantViewModel.class)
    public abstract ViewModel bindAddCommentForRestaurantViewModel(AddCommentForRestaurantViewModel addCommentForRestaurantViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ZooketSearchViewModel.class)
    public abstract ViewModel bindZooketSearchViewModel(ZooketSearchViewModel zooketSearchViewModel);


    /**
     * The key is AddOrEditAddressViewModelBase itself, so only a lookup by exactly that class
     * finds this entry; any other class, even a related one, is a different key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AddOrEditAddressViewModelBase.class)
    public abstract ViewModel bindAddOrEditAddressViewModelBase(AddOrEditAddressViewModelBase addOrEditAddressViewModelBase);

    @Binds
    @IntoMap
    @ViewModelKey(CheckoutViewModel.class)
    public abstract ViewModel bindCheckoutViewModel(CheckoutViewModel checkoutViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(AddressBarViewModelBase.class)
    public abstract ViewModel bindAddressBarViewModelBase(AddressBarViewModelBase addressBarViewModelBase);

    @Binds
    @IntoMap
    @ViewModelKey(AddressListViewModelBase.class)
    public abstract ViewModel bindAddressListViewModelBase(AddressListViewModelBase addressListViewModelBase);

    /**
     * As with the other ...Base entries, Dagger constructs this class directly for the binding, so
     * it must be concrete and injectable.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AddressPickerViewModelBase.class)
    public abstract ViewModel bindAddressPickerViewModelBase(AddressPickerViewModelBase addressPickerViewModelBase);


    @Binds
    @IntoMap
    @ViewModelKey(AreaPickerQuickSearchViewModel.class)
    public abstract ViewModel bindAreaPickerQuickSearchViewModel(AreaPickerQuickSearchViewModel areaPickerQuickSearchViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(BaseCouponObservingViewModel.class)
    public abstract ViewModel bindBaseCouponObservingViewModel(BaseCouponObservingViewModel baseCouponObservingViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(BasketListViewModel.class)
    public abstract ViewModel bindBasketListViewModel(BasketListViewModel basketListViewModel);

    /**
     * BasketViewModel and BasketListViewModel are separate keys, so each resolves to its own
     * class; the similar names never share an entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(BasketViewModel.class)
    public abstract ViewModel bindBasketViewModel(BasketViewModel basketViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ChangePasswordViewModel.class)
    public abstract ViewModel bindChangePasswordViewModel(ChangePasswordViewModel changePasswordViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(CityPickerViewModel.class)
    public abstract ViewModel bindCityPickerViewModel(CityPickerViewModel cityPickerViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(CodeVerifyViewModel.class)
    public abstract ViewModel bindCodeVerifyViewModel(CodeVerifyViewModel codeVerifyViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(CommentListViewModel.class)
    public abstract ViewModel bindCommentListViewModel(CommentListViewModel commentListViewModel);


    @Binds
    @IntoMap
    @ViewModelKey(CouponViewModel.class)
    public abstract ViewModel bindCouponViewModel(CouponViewModel couponViewModel);


    @Binds
    @IntoMap
    @ViewModelKey(FavouriteRestaurantsViewModel.class)
    public abstract ViewModel bindFavouriteRestaurantsViewModel(FavouriteRestaurantsViewModel favouriteRestaurantsViewModel);


    @Binds
    @IntoMap
    @ViewModelKey(InboxViewModel.class)
    public abstract ViewModel bindInboxViewModel(InboxViewModel inboxViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(IncreaseCreditViewModel.class)
    public abstract ViewModel bindIncreaseCreditViewModel(IncreaseCreditViewModel increaseCreditViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(JiringViewModel.class)
    public abstract ViewModel bindJiringViewModel(JiringViewModel jiringViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(MessageViewViewModel.class)
    public abstract ViewModel bindMessageViewViewModel(MessageViewViewModel messageViewViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(NavigationViewModel.class)
    public abstract ViewModel bindNavigationViewModel(NavigationViewModel navigationViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(NewMainViewModel.class)
    public abstract ViewModel bindNewMainViewModel(NewMainViewModel navigationViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(NoOrderRestaurantViewModel.class)
    public abstract ViewModel bindNoOrderRestaurantViewModel(NoOrderRestaurantViewModel noOrderRestaurantViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(OrderDescriptionViewModel.class)
    public abstract ViewModel bindOrderDescriptionViewModel(OrderDescriptionViewModel orderDescriptionViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(OrdersListViewModel.class)
    public abstract ViewModel bindOrdersListViewModel(OrdersListViewModel ordersListViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(UploadPhotoStep2ViewModel.class)
    public abstract ViewModel bindUploadPhotoStep2ViewModel(UploadPhotoStep2ViewModel uploadPhotoStep2ViewModel);


    @Binds
    @IntoMap
    @ViewModelKey(ProductDetailsViewModel.class)
    public abstract ViewModel bindProductDetailsViewModel(ProductDetailsViewModel productDetailsViewModel);
}
