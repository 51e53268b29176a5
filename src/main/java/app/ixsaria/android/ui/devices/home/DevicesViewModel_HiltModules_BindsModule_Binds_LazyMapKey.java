/*
 * Holds the class key name for the lazy map entry of BindsModule.binds.
 */
package app.ixsaria.android.ui.devices.home;

public final class DevicesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DevicesViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.devices.home.DevicesViewModel";
}
