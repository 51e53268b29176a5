/*
 * Holds the class-name string that serves as RemoteControlViewModel's lazy map key for the binding
 * module.
 */
package app.ixsaria.android.activities;

public final class RemoteControlViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RemoteControlViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.activities.RemoteControlViewModel";
}
