/*
 * Holds the view model's fully qualified class name, used as its lazy map key, with a static field
 * of that type.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload;

public final class DebugHealthDataPayloadsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DebugHealthDataPayloadsViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.debugmenu.healthdataupload.DebugHealthDataPayloadsViewModel";
}
