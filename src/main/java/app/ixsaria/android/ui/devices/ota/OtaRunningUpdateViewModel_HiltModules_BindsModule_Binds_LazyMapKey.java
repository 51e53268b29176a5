/*
 * Records the view model's fully qualified class name as the lazy map key string for the
 * BindsModule binding.
 */
package app.ixsaria.android.ui.devices.ota;

public final class OtaRunningUpdateViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static OtaRunningUpdateViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.devices.ota.OtaRunningUpdateViewModel";
}
