/*
 * Records the view model's fully qualified class name as the lazy map key string for the KeyModule
 * binding.
 */
package app.ixsaria.android.ui.devices.ota;

public final class OtaRunningUpdateViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OtaRunningUpdateViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.devices.ota.OtaRunningUpdateViewModel";
}
