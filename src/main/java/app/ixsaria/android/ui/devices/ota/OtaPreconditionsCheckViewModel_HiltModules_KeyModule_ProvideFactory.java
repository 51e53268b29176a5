/*
 * Exposes KeyModule.provide, which returns true, as a Boolean Factory. The factory is stateless,
 * so create hands out one shared instance held in InstanceHolder and built on first use.
 */
package app.ixsaria.android.ui.devices.ota;

import dagger.internal.Factory;

public final class OtaPreconditionsCheckViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OtaPreconditionsCheckViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OtaPreconditionsCheckViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final OtaPreconditionsCheckViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OtaPreconditionsCheckViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
