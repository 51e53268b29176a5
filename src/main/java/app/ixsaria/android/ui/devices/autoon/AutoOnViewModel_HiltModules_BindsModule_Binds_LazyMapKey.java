/*
 * Records AutoOnViewModel's qualified name as the string key of the binds entry.
 */
package app.ixsaria.android.ui.devices.autoon;

public final class AutoOnViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.devices.autoon.AutoOnViewModel";

  static AutoOnViewModel keepFieldType;
}
