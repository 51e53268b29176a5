package app.ixsaria.android.ui.common.battery;

public final class BatteryLevelViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the view model type so it is not removed by code shrinking.
  static BatteryLevelViewModel keepFieldType;

  /**
   * This must equal the view model's fully qualified class name, the lazy map key.
   */
  public static String lazyClassKeyName = "app.ixsaria.android.ui.common.battery.BatteryLevelViewModel";
}
