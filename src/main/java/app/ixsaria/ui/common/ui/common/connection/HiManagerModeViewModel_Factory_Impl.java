/*
 * Adapts the HiManagerModeViewModel.Factory interface onto HiManagerModeViewModel_Factory by
 * forwarding both mode arguments to its get method.
 */
package app.ixsaria.ui.common.ui.common.connection;

import app.ixsaria.domain.componentmanager.HiManagerMode;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class HiManagerModeViewModel_Factory_Impl implements HiManagerModeViewModel.Factory {
  private final HiManagerModeViewModel_Factory delegateFactory;

  HiManagerModeViewModel_Factory_Impl(HiManagerModeViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public HiManagerModeViewModel create(HiManagerMode initialMode, HiManagerMode fallbackMode) {
    return delegateFactory.get(initialMode, fallbackMode);
  }

  /**
   * Wraps one adapter in an InstanceFactory, so the returned provider hands back that same adapter
   * on every get; the method below does the same but is typed as a Dagger-internal Provider.
   */
  public static Provider<HiManagerModeViewModel.Factory> create(
      HiManagerModeViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new HiManagerModeViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<HiManagerModeViewModel.Factory> createFactoryProvider(
      HiManagerModeViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new HiManagerModeViewModel_Factory_Impl(delegateFactory));
  }
}
