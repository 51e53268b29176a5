/*
 * Holds the view model's class name string and a static field of its type for the KeyModule entry.
 */
package app.ixsaria.android.ui.support.debugmenu.ota;

public final class OverTheAirDebugMenuViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OverTheAirDebugMenuViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.debugmenu.ota.OverTheAirDebugMenuViewModel";
}
