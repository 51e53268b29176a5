/*
 * Holds the view model's full class name as the lazy key of the KeyModule entry.
 */
package app.ixsaria.android.ui.support.debugmenu.connectivity;

public final class ConnectivityDataLoggingInfoSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.debugmenu.connectivity.ConnectivityDataLoggingInfoSettingsViewModel";

  /**
   * Keeps a typed reference to the class that the key names.
   */
  @SuppressWarnings("unused")
  static ConnectivityDataLoggingInfoSettingsViewModel keepFieldType;
}
