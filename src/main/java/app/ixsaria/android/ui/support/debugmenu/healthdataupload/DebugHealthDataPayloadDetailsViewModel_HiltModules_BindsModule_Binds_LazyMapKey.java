/*
 * Holds the view model's fully qualified class name, used as its lazy map key, together with a
 * static field of that type.
 */
package app.ixsaria.android.ui.support.debugmenu.healthdataupload;

public final class DebugHealthDataPayloadDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DebugHealthDataPayloadDetailsViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.support.debugmenu.healthdataupload.DebugHealthDataPayloadDetailsViewModel";
}
