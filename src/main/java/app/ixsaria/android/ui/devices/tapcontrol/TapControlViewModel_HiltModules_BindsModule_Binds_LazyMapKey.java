/*
 * Holds TapControlViewModel's class name as the string map key, and the typed field keeps that
 * class referenced.
 */
package app.ixsaria.android.ui.devices.tapcontrol;

public final class TapControlViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.devices.tapcontrol.TapControlViewModel";

  static TapControlViewModel keepFieldType;
}
