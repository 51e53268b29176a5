/*
 * Records AutoOnViewModel's qualified name as the string key of the key set entry.
 */
package app.ixsaria.android.ui.devices.autoon;

public final class AutoOnViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.devices.autoon.AutoOnViewModel";

  static AutoOnViewModel keepFieldType;
}
