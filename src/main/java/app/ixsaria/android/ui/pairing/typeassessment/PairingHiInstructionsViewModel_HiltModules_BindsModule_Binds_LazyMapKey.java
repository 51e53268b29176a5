/*
 * Holds the class-key name for the binding; the string must match the ViewModel's fully qualified
 * name.
 */
package app.ixsaria.android.ui.pairing.typeassessment;

public final class PairingHiInstructionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PairingHiInstructionsViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.pairing.typeassessment.PairingHiInstructionsViewModel";
}
