/*
 * Injects ProductListActivity's fields through Dagger. It holds one Provider for each injected
 * field, and injectMembers takes a value from each one and writes it into the activity. Fields
 * declared on the superclasses are set first through their own injector helpers, going from the
 * Dagger support activity base through BaseActivity to BaseAddressBarObservingActivity. Only the
 * last step writes this class's own orderBasketManager field. The constructor and create take the
 * eight providers in one fixed order, so callers must keep that order.
 */
package com.syvarex.android.activity;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ProductListActivity_MembersInjector implements
        MembersInjector<ProductListActivity> {
    // Providers are stored rather than values; get is called only when members are injected, so
    // the binding's scope decides whether an instance is shared.
    public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    public final Provider<InboxHelper> inboxHelperProvider;

    public final Provider<AnalyticsHelper> analyticsHelperProvider;

    public final Provider<UserRepository> userRepositoryProvider;

    public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public final Provider<UserManager> userManagerProvider;

    public final Provider<SharedPreferences> sharedPreferencesProvider;

    public final Provider<ObservableOrderManager> orderBasketManagerProvider;

    // Stores the eight providers exactly as given; a swapped argument of the same type would wire
    // the wrong dependency without any error.
    public ProductListActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<InboxHelper> inboxHelperProvider,
            Provider<AnalyticsHelper> analyticsHelperProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<UserManager> userManagerProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<ObservableOrderManager> orderBasketManagerProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.inboxHelperProvider = inboxHelperProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.userManagerProvider = userManagerProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.orderBasketManagerProvider = orderBasketManagerProvider;
    }

    // Static factory that only forwards its eight providers, in the same order, to the
    // constructor.
    public static MembersInjector<ProductListActivity> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<InboxHelper> inboxHelperProvider,
            Provider<AnalyticsHelper> analyticsHelperProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<UserManager> userManagerProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<ObservableOrderManager> orderBasketManagerProvider) {
        return new ProductListActivity_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userRepositoryProvider, viewModelFactoryProvider, userManagerProvider, sharedPreferencesProvider, orderBasketManagerProvider);
    }

    @Override
    public void injectMembers(ProductListActivity instance) {
        // Fills the injector field inherited from the Dagger support activity base.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
        BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
        BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
        // initializeViewModel passes this factory to ViewModelProvider, so injection must be
        // finished before that method runs.
        BaseAddressBarObservingActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        BaseAddressBarObservingActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
        BaseAddressBarObservingActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        injectOrderBasketManager(instance, orderBasketManagerProvider.get());
    }

    // The annotation names the fully qualified field this method fills. The direct assignment
    // needs orderBasketManager to stay accessible from this package.
    @InjectedFieldSignature("com.syvarex.android.activity.ProductListActivity.orderBasketManager")
    public static void injectOrderBasketManager(ProductListActivity instance,
            ObservableOrderManager orderBasketManager) {
        instance.orderBasketManager = orderBasketManager;
    }
}
