/*
 * Holds the class name string used as the lazy map key for the KeyModule key-set entry.
 */
package app.ixsaria.android.ui.common.batterylow;

public final class LowBatteryWarningViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LowBatteryWarningViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.common.batterylow.LowBatteryWarningViewModel";
}
