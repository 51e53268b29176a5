/*
 * Boolean factory for the key-set entry of BatteryLevelViewModel. Both get() and provide() return
 * KeyModule.provide(), which is always true.
 */
package app.ixsaria.android.ui.common.battery;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BatteryLevelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Returns the same instance on every call; it is created once, when InstanceHolder is first
  // loaded.
  public static BatteryLevelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BatteryLevelViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BatteryLevelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BatteryLevelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
