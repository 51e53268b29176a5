/*
 * Pairs DebugLogcatViewModel's fully qualified name, stored as a string key, with an unassigned
 * static field of that type.
 */
package app.ixsaria.android.ui.support.debugmenu.logger;

public final class DebugLogcatViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.debugmenu.logger.DebugLogcatViewModel";

  static DebugLogcatViewModel keepFieldType;
}
