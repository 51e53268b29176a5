/*
 * Supplies KeyModule's true value to Dagger as a Factory<Boolean>. get delegates to provide, which
 * calls KeyModule.provide, and create always returns the one shared instance.
 */
package app.ixsaria.android.ui.devices.reminders;

import dagger.internal.Factory;

public final class FrequencyPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FrequencyPickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FrequencyPickerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder class creates the single factory the first time create is called, and the
   * JVM runs this initialization once.
   */
  private static final class InstanceHolder {
    static final FrequencyPickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FrequencyPickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
