/*
 * Exposes the KeyModule's constant true as a Dagger Factory of Boolean through one shared
 * instance.
 */
package app.ixsaria.android.ui.home.adjust;

import dagger.internal.Factory;

public final class HiAdjustSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HiAdjustSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder delays building the single instance until the first create() call, and JVM
    // class initialisation builds it only once.
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates, so the module stays the one source of the value.
   */
  public static boolean provide() {
    return HiAdjustSettingsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final HiAdjustSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HiAdjustSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
