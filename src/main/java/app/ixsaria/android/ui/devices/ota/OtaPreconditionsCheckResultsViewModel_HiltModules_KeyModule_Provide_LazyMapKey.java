/*
 * Holds the view model's fully qualified class name as the string key used by the KeyModule map
 * entry.
 */
package app.ixsaria.android.ui.devices.ota;

public final class OtaPreconditionsCheckResultsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.devices.ota.OtaPreconditionsCheckResultsViewModel";

  static OtaPreconditionsCheckResultsViewModel keepFieldType;
}
