/*
 * Declares the hook that injects dependencies into a BluetoothConfigurationFragment instance.
 */
package app.ixsaria.android.ui.devices.bluetoothconfiguration;

public interface BluetoothConfigurationFragment_GeneratedInjector {
  void injectBluetoothConfigurationFragment(
      BluetoothConfigurationFragment bluetoothConfigurationFragment);
}
