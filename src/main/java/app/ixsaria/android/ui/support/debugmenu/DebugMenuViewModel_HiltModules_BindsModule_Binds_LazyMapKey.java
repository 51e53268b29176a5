/*
 * Holds the view model's class name as a string map key; the typed field keeps the class
 * referenced.
 */
package app.ixsaria.android.ui.support.debugmenu;

public final class DebugMenuViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DebugMenuViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.debugmenu.DebugMenuViewModel";
}
