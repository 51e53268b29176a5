/*
 * Records the view model's fully qualified class name as the lazy map key string for the
 * BindsModule binding.
 */
package app.ixsaria.android.ui.devices.ota;

public final class SystemCheckBeforeUpdateViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SystemCheckBeforeUpdateViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.devices.ota.SystemCheckBeforeUpdateViewModel";
}
