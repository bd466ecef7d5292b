/*
 * Dagger factory that builds MessageViewViewModel from two providers. Every get call pulls one
 * value from each provider and hands both to newInstance, which calls the constructor directly.
 * create is the static way to wrap the providers in a factory.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.db.InboxMessageDao;
import com.syvarex.android.helper.InboxHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MessageViewViewModel_Factory implements Factory<MessageViewViewModel> {
  public final Provider<InboxMessageDao> inboxMessageDaoProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public MessageViewViewModel_Factory(Provider<InboxMessageDao> inboxMessageDaoProvider,
      Provider<InboxHelper> inboxHelperProvider) {
    this.inboxMessageDaoProvider = inboxMessageDaoProvider;
    this.inboxHelperProvider = inboxHelperProvider;
  }

  @Override
  public MessageViewViewModel get() {
    // Providers are read in constructor order, DAO first and then InboxHelper, so a change to the
    // constructor's parameters has to be made here and in newInstance together.
    return newInstance(inboxMessageDaoProvider.get(), inboxHelperProvider.get());
  }

  public static MessageViewViewModel_Factory create(
      Provider<InboxMessageDao> inboxMessageDaoProvider,
      Provider<InboxHelper> inboxHelperProvider) {
    return new MessageViewViewModel_Factory(inboxMessageDaoProvider, inboxHelperProvider);
  }

  public static MessageViewViewModel newInstance(InboxMessageDao inboxMessageDao,
      InboxHelper inboxHelper) {
    return new MessageViewViewModel(inboxMessageDao, inboxHelper);
  }
}
