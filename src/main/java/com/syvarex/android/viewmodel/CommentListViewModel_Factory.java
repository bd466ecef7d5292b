/*
 * Dagger factory that builds CommentListViewModel from a VendorRepository provider. get resolves
 * the provider each time and builds a new view model through newInstance.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.VendorRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CommentListViewModel_Factory implements Factory<CommentListViewModel> {
  public final Provider<VendorRepository> vendorRepositoryProvider;

  public CommentListViewModel_Factory(Provider<VendorRepository> vendorRepositoryProvider) {
    this.vendorRepositoryProvider = vendorRepositoryProvider;
  }

  @Override
  public CommentListViewModel get() {
    // Every call builds a new view model. The repository instance it gets depends on the
    // provider's scope.
    return newInstance(vendorRepositoryProvider.get());
  }

  public static CommentListViewModel_Factory create(
      Provider<VendorRepository> vendorRepositoryProvider) {
    return new CommentListViewModel_Factory(vendorRepositoryProvider);
  }

  public static CommentListViewModel newInstance(VendorRepository vendorRepository) {
    // This builds a view model directly from a repository the caller supplies.
    return new CommentListViewModel(vendorRepository);
  }
}
