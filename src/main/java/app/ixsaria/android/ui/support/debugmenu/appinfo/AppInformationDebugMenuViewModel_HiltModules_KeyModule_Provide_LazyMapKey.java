/*
 * Holds the view model's fully qualified class name as a string map key; the typed field keeps
 * that class referenced.
 */
package app.ixsaria.android.ui.support.debugmenu.appinfo;

public final class AppInformationDebugMenuViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AppInformationDebugMenuViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.debugmenu.appinfo.AppInformationDebugMenuViewModel";
}
