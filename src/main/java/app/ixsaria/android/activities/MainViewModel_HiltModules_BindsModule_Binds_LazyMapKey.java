/*
 * Holds the class-name string that serves as MainViewModel's lazy map key for the binding module.
 */
package app.ixsaria.android.activities;

public final class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MainViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.activities.MainViewModel";
}
