/*
 * Pairs DebugEventLoggerViewModel's fully qualified name, stored as a string key, with an
 * unassigned static field of that type.
 */
package app.ixsaria.android.ui.support.debugmenu.logger;

public final class DebugEventLoggerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.debugmenu.logger.DebugEventLoggerViewModel";

  static DebugEventLoggerViewModel keepFieldType;
}
