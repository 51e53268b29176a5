/*
 * Pairs the KeyModule key-set entry with the view model's fully qualified class name. The typed
 * field keeps that class referenced.
 */
package app.ixsaria.android.ui.devices.bluetoothstreaming;

public final class BluetoothStreamingConfigurationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "app.ixsaria.android.ui.devices.bluetoothstreaming.BluetoothStreamingConfigurationViewModel";

  @SuppressWarnings("unused")
  static BluetoothStreamingConfigurationViewModel keepFieldType;
}
