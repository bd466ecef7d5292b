/*
 * Fills the injectable fields of a SimilarProductsActivity through Dagger's MembersInjector
 * contract. Fourteen providers are captured at construction, and injectMembers resolves each with
 * one get() call. The results are written level by level through the injectors of
 * DaggerAppCompatActivity, BaseActivity, BaseAddressBarObservingActivity and
 * BaseProductActionsActivity, and then the activity's own orderManager and vendorRepository are
 * set. Two providers supply ObservableOrderManager: one for the base class field and one for the
 * subclass field.
 */
package com.syvarex.android.activity;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;
import com.syvarex.android.repository.VendorRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import io.objectbox.BoxStore;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SimilarProductsActivity_MembersInjector implements MembersInjector<SimilarProductsActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ViewModelProvider.Factory> baseViewModelFactoryProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  // Supplies the AppExecutors that injectAppExecutors hands to BaseProductActionsActivity.
  public final Provider<AppExecutors> executorsProvider;

  // Supplies the PublishSubject<Resource<BasketAction>> that becomes BaseProductActionsActivity's
  // basket action subject.
  public final Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider;

  // Feeds the orderManager field set through BaseProductActionsActivity_MembersInjector, while
  // orderManagerProvider feeds the field that SimilarProductsActivity declares under the same
  // name. Code inside SimilarProductsActivity reads its own field, so the two fields are filled by
  // separate get() calls.
  public final Provider<ObservableOrderManager> basketOrderManagerProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  // Supplies the ObjectBox store handed to BaseProductActionsActivity through injectBoxStore.
  public final Provider<BoxStore> boxStoreProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<VendorRepository> vendorRepositoryProvider;

  // Only keeps the providers; no dependency is created before injectMembers runs.
  public SimilarProductsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> baseViewModelFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppExecutors> executorsProvider,
      Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
      Provider<ObservableOrderManager> basketOrderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<BoxStore> boxStoreProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<VendorRepository> vendorRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.baseViewModelFactoryProvider = baseViewModelFactoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.executorsProvider = executorsProvider;
    this.productManagerProvider = productManagerProvider;
    this.basketOrderManagerProvider = basketOrderManagerProvider;
    this.basketManagerProvider = basketManagerProvider;
    this.boxStoreProvider = boxStoreProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.vendorRepositoryProvider = vendorRepositoryProvider;
  }

  // Same as the constructor. The tenth and thirteenth arguments are both
  // Provider<ObservableOrderManager>, so exchanging them still compiles but swaps which class
  // level gets which manager.
  public static MembersInjector<SimilarProductsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> baseViewModelFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppExecutors> executorsProvider,
      Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
      Provider<ObservableOrderManager> basketOrderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<BoxStore> boxStoreProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<VendorRepository> vendorRepositoryProvider) {
    return new SimilarProductsActivity_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userRepositoryProvider, baseViewModelFactoryProvider, userManagerProvider, sharedPreferencesProvider, executorsProvider, productManagerProvider, basketOrderManagerProvider, basketManagerProvider, boxStoreProvider, orderManagerProvider, vendorRepositoryProvider);
  }

  // Each call resolves every provider anew, so whether an instance is shared depends on each
  // binding's scope. Superclass fields are written first and the subclass's two fields last. No
  // write reads another field, so the order affects only which get() runs first.
  @Override
  public void injectMembers(SimilarProductsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectViewModelFactory(instance, baseViewModelFactoryProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseProductActionsActivity_MembersInjector.injectAppExecutors(instance, executorsProvider.get());
    BaseProductActionsActivity_MembersInjector.injectBasketActionSubject(instance, productManagerProvider.get());
    BaseProductActionsActivity_MembersInjector.injectOrderManager(instance, basketOrderManagerProvider.get());
    BaseProductActionsActivity_MembersInjector.injectBasketManager(instance, basketManagerProvider.get());
    BaseProductActionsActivity_MembersInjector.injectBoxStore(instance, boxStoreProvider.get());
    // This write targets the field declared in SimilarProductsActivity, which hides the inherited
    // field of the same name inside that class.
    injectOrderManager(instance, orderManagerProvider.get());
    injectVendorRepository(instance, vendorRepositoryProvider.get());
  }

  // A direct assignment, so the field must stay assignable from this package and must not be
  // final. The annotation names the exact target field.
  @InjectedFieldSignature("com.syvarex.android.activity.SimilarProductsActivity.orderManager")
  public static void injectOrderManager(SimilarProductsActivity instance,
      ObservableOrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  // Sets the repository that SimilarProductsActivity reads for its daily deal product, page title
  // and side dish URL.
  @InjectedFieldSignature("com.syvarex.android.activity.SimilarProductsActivity.vendorRepository")
  public static void injectVendorRepository(SimilarProductsActivity instance,
      VendorRepository vendorRepository) {
    instance.vendorRepository = vendorRepository;
  }
}
