/*
 * Holds the view model's fully qualified class name as the string key for the binds module's lazy
 * map entry.
 */
package app.ixsaria.android.ui.support.debugmenu.payload;

public final class PayloadDebugMenuViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.debugmenu.payload.PayloadDebugMenuViewModel";

  static PayloadDebugMenuViewModel keepFieldType;
}
