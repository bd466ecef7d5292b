/*
 * Dagger factory that builds InboxViewModel from an InboxHelper provider. get resolves the
 * provider on every call and builds a new view model through newInstance.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.helper.InboxHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class InboxViewModel_Factory implements Factory<InboxViewModel> {
  public final Provider<InboxHelper> inboxHelperProvider;

  public InboxViewModel_Factory(Provider<InboxHelper> inboxHelperProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
  }

  @Override
  public InboxViewModel get() {
    // Each view model holds the helper instance the provider returns at this moment.
    return newInstance(inboxHelperProvider.get());
  }

  public static InboxViewModel_Factory create(Provider<InboxHelper> inboxHelperProvider) {
    return new InboxViewModel_Factory(inboxHelperProvider);
  }

  public static InboxViewModel newInstance(InboxHelper inboxHelper) {
    // This builds a view model directly from a given helper.
    return new InboxViewModel(inboxHelper);
  }
}
