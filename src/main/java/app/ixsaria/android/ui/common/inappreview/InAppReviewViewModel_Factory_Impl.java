/*
 * Adapts InAppReviewViewModel_Factory to the InAppReviewViewModel.Factory interface.
 * create(reason) forwards to the delegate's get, and both static methods wrap a new adapter in an
 * InstanceFactory so the graph can supply the interface through a provider.
 */
package app.ixsaria.android.ui.common.inappreview;

import app.ixsaria.domain.usecases.user.InAppReviewReason;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class InAppReviewViewModel_Factory_Impl implements InAppReviewViewModel.Factory {
  private final InAppReviewViewModel_Factory delegateFactory;

  InAppReviewViewModel_Factory_Impl(InAppReviewViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public InAppReviewViewModel create(InAppReviewReason userActionReason) {
    return delegateFactory.get(userActionReason);
  }

  /**
   * Each call makes a separate adapter, but all of them share the given delegate.
   */
  public static Provider<InAppReviewViewModel.Factory> create(InAppReviewViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new InAppReviewViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same as the static create above, but typed as Dagger's own Provider rather than
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<InAppReviewViewModel.Factory> createFactoryProvider(
      InAppReviewViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new InAppReviewViewModel_Factory_Impl(delegateFactory));
  }
}
