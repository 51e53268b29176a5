/*
 * Holds the class name used as the lazy map key for the view model binding.
 */
package app.ixsaria.android.ui.pairing.pairing;

public final class PairingHiViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.pairing.pairing.PairingHiViewModel";

  // Keeps the key class referenced.
  static PairingHiViewModel keepFieldType;
}
