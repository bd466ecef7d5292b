/*
 * Dagger factory for NavigationViewModel. It holds providers for UserRepository and InboxHelper,
 * and each get call pulls one value from each and passes them through newInstance to the
 * constructor. create builds the factory from those two providers.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.repository.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class NavigationViewModel_Factory implements Factory<NavigationViewModel> {
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public NavigationViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<InboxHelper> inboxHelperProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.inboxHelperProvider = inboxHelperProvider;
  }

  @Override
  public NavigationViewModel get() {
    // Argument order matches the constructor, UserRepository first and then InboxHelper, so both
    // must change together.
    return newInstance(userRepositoryProvider.get(), inboxHelperProvider.get());
  }

  public static NavigationViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<InboxHelper> inboxHelperProvider) {
    return new NavigationViewModel_Factory(userRepositoryProvider, inboxHelperProvider);
  }

  public static NavigationViewModel newInstance(UserRepository userRepository,
      InboxHelper inboxHelper) {
    return new NavigationViewModel(userRepository, inboxHelper);
  }
}
