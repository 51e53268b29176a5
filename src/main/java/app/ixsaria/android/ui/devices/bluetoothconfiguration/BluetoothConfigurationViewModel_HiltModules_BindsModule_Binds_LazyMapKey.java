/*
 * Holds BluetoothConfigurationViewModel's fully qualified name as a string, used as the class key
 * for the binds map entry.
 */
package app.ixsaria.android.ui.devices.bluetoothconfiguration;

public final class BluetoothConfigurationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.devices.bluetoothconfiguration.BluetoothConfigurationViewModel";

  static BluetoothConfigurationViewModel keepFieldType;
}
