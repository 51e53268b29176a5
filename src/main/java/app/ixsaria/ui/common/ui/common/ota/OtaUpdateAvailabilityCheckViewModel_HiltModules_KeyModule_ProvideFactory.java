/*
 * Exposes KeyModule's constant true through Dagger's Factory interface. The holder class creates
 * the single shared instance on the first call to create, so no locking is needed. get boxes the
 * value from provide, which forwards to KeyModule.
 */
package app.ixsaria.ui.common.ui.common.ota;

import dagger.internal.Factory;

public final class OtaUpdateAvailabilityCheckViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OtaUpdateAvailabilityCheckViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OtaUpdateAvailabilityCheckViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final OtaUpdateAvailabilityCheckViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OtaUpdateAvailabilityCheckViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
