/*
 * Supplies the KeyModule key-set entry for LowBatteryWarningViewModel as a Dagger factory,
 * delegating to KeyModule.provide.
 */
package app.ixsaria.android.ui.common.batterylow;

import dagger.internal.Factory;

public final class LowBatteryWarningViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LowBatteryWarningViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LowBatteryWarningViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder is initialized on first use, giving one lazily built shared instance without
   * locking.
   */
  private static final class InstanceHolder {
    static final LowBatteryWarningViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LowBatteryWarningViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
