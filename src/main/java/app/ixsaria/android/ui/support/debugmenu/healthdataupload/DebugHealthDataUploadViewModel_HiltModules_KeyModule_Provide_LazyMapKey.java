/*
 * Names DebugHealthDataUploadViewModel twice: once by its fully qualified name as a string key,
 * and once as the type of a static field that is never assigned.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload;

public final class DebugHealthDataUploadViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.debugmenu.healthdataupload.DebugHealthDataUploadViewModel";

  static DebugHealthDataUploadViewModel keepFieldType;
}
