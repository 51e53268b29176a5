/*
 * Holds the view model's fully qualified class name, the string form of the KeyModule map key.
 */
package app.ixsaria.android.ui.devices.ota;

public final class OtaPreconditionsCheckViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.devices.ota.OtaPreconditionsCheckViewModel";

  static OtaPreconditionsCheckViewModel keepFieldType;
}
