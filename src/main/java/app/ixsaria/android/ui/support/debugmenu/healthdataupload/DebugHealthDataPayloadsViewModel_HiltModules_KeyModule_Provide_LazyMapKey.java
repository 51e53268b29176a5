/*
 * Names DebugHealthDataPayloadsViewModel twice: once by its fully qualified name as a string key,
 * and once as the type of a static field that is never assigned.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload;

public final class DebugHealthDataPayloadsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.debugmenu.healthdataupload.DebugHealthDataPayloadsViewModel";

  static DebugHealthDataPayloadsViewModel keepFieldType;
}
