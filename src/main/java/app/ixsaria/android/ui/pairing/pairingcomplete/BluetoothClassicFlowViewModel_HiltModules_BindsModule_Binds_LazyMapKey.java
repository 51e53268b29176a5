/*
 * Holds the class-key name for the binding; the string must match the ViewModel's fully qualified
 * name.
 */
package app.ixsaria.android.ui.pairing.pairingcomplete;

public final class BluetoothClassicFlowViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BluetoothClassicFlowViewModel keepFieldType;

  public static String lazyClassKeyName = "app.ixsaria.android.ui.pairing.pairingcomplete.BluetoothClassicFlowViewModel";
}
