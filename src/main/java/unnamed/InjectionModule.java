/*
 * Gathers dagger-android injector bindings into one module: the modules in the includes list are
 * pulled in whole, and the three abstract methods below add bindings for SplashActivity,
 * WebViewActivity and SMSReceiver. The class is abstract and its methods are never called; Dagger
 * reads the annotations at compile time and generates the subcomponents and map entries from them.
 * A component that installs this module gets all of these entries in the injector map
 * dagger-android consults when a class asks to be injected. Nothing here holds state, and the
 * order of the includes has no effect on the result.
 */
package unnamed;

import com.syvarex.android.di.ActivityBuilder_ContributeAddCommentForRestaurantActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeAddOrEditAddressActivityNew;
import com.syvarex.android.di.ActivityBuilder_ContributeAddressListActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeChangePasswordActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeCheckoutActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeCommentListActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeDevSettingsActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeFavouriteRestaurantListActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeFinishOrderActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeInboxActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeIncreaseCreditActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeJiringActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeMessageViewActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeNewBasketListActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeNewMainActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeNewRestaurantListActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeOrderDescriptionActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeOrderListActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeProductDetailsActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeProductListActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeRestaurantDescriptionActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeRestaurantDetailsActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeRestaurantIntroduceActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeSearchActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeSimilarProductsActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeUploadPhotoActivityStep1;
import com.syvarex.android.di.ActivityBuilder_ContributeUploadPhotoActivityStep2;
import com.syvarex.android.di.ActivityBuilder_ContributeUserAuthenticationActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeUserImagesActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeUserProfileActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeUserReviewListActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeVendorListActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeVisitorClientActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeWebViewDialogActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeWelcomeActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeZooketCommentsActivityActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeZooketDetaileActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeZooketFilterActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeZooketProductDetailActivity;
import com.syvarex.android.di.ActivityBuilder_ContributeZooketProductListActivity;
import com.syvarex.android.di.ActivityBuilder_ZooketsearchActivity;
import com.syvarex.android.di.ServiceBuilder_ContributeFcmBroadcastReceiver;
import com.syvarex.android.di.ServiceBuilder_ContributeMyInstanceIDListenerService;
import com.syvarex.android.activity.SplashActivity;
import com.syvarex.android.psa.WebViewActivity;
import com.syvarex.android.psa.broadcastReceiver.SMSReceiver;
import dagger.android.ContributesAndroidInjector;
import dagger.Module;

/**
 * The activities, fragments, services and receivers that dagger-android injects.
 */
@Module(includes = {
        ActivityBuilder_ContributeAddCommentForRestaurantActivity.class,
        ActivityBuilder_ContributeAddOrEditAddressActivityNew.class,
        ActivityBuilder_ContributeAddressListActivity.class,
        ActivityBuilder_ContributeChangePasswordActivity.class,
        ActivityBuilder_ContributeCheckoutActivity.class,
        ActivityBuilder_ContributeCommentListActivity.class,
        ActivityBuilder_ContributeDevSettingsActivity.class,
        ActivityBuilder_ContributeFavouriteRestaurantListActivity.class,
        ActivityBuilder_ContributeFinishOrderActivity.class,
        ActivityBuilder_ContributeInboxActivity.class,
        ActivityBuilder_ContributeIncreaseCreditActivity.class,
        ActivityBuilder_ContributeJiringActivity.class,
        ActivityBuilder_ContributeMessageViewActivity.class,
        ActivityBuilder_ContributeNewBasketListActivity.class,
        ActivityBuilder_ContributeNewMainActivity.class,
        ActivityBuilder_ContributeNewRestaurantListActivity.class,
        ActivityBuilder_ContributeOrderDescriptionActivity.class,
        ActivityBuilder_ContributeOrderListActivity.class,
        ActivityBuilder_ContributeProductDetailsActivity.class,
        ActivityBuilder_ContributeProductListActivity.class,
        ActivityBuilder_ContributeRestaurantDescriptionActivity.class,
        ActivityBuilder_ContributeRestaurantDetailsActivity.class,
        ActivityBuilder_ContributeRestaurantIntroduceActivity.class,
        ActivityBuilder_ContributeSearchActivity.class,
        ActivityBuilder_ContributeSimilarProductsActivity.class,
        ActivityBuilder_ContributeUploadPhotoActivityStep1.class,
        ActivityBuilder_ContributeUploadPhotoActivityStep2.class,
        ActivityBuilder_ContributeUserAuthenticationActivity.class,
        ActivityBuilder_ContributeUserImagesActivity.class,
        ActivityBuilder_ContributeUserProfileActivity.class,
        ActivityBuilder_ContributeUserReviewListActivity.class,
        ActivityBuilder_ContributeVendorListActivity.class,
        ActivityBuilder_ContributeVisitorClientActivity.class,
        ActivityBuilder_ContributeWebViewDialogActivity.class,
        ActivityBuilder_ContributeWelcomeActivity.class,
        ActivityBuilder_ContributeZooketCommentsActivityActivity.class,
        ActivityBuilder_ContributeZooketDetaileActivity.class,
        ActivityBuilder_ContributeZooketFilterActivity.class,
        ActivityBuilder_ContributeZooketProductDetailActivity.class,
        ActivityBuilder_ContributeZooketProductListActivity.class,
        ActivityBuilder_ZooketsearchActivity.class,
        ServiceBuilder_ContributeFcmBroadcastReceiver.class,
        ServiceBuilder_ContributeMyInstanceIDListenerService.class
})
public abstract class InjectionModule {

    // @ContributesAndroidInjector makes Dagger generate a subcomponent for SplashActivity and bind
    // its injector factory into the map under that class, so an injection request from a
    // SplashActivity instance finds it. With no modules listed, that subcomponent sees only the
    // bindings of the component that installs this module. A class contributed both here and in
    // one of the included modules would be a duplicate map key, which Dagger rejects at compile
    // time.
    @ContributesAndroidInjector
    abstract SplashActivity contributeSplashActivity();

    // Same pattern for WebViewActivity; the return type alone selects the class whose injector is
    // bound.
    @ContributesAndroidInjector
    abstract WebViewActivity contributeWebViewActivity();

    // SMSReceiver is contributed the same way, with no extra modules, so everything it gets
    // injected must come from the parent component; a dependency Dagger cannot find there fails
    // the build rather than the run.
    @ContributesAndroidInjector
    abstract SMSReceiver contributeSMSReceiver();
}
