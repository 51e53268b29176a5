/*
 * Declares the hook through which the dependency graph fills the injected members of a
 * BluetoothStreamingConfigurationFragment.
 */
package app.ixsaria.android.ui.devices.bluetoothstreaming;

public interface BluetoothStreamingConfigurationFragment_GeneratedInjector {
  void injectBluetoothStreamingConfigurationFragment(
      BluetoothStreamingConfigurationFragment bluetoothStreamingConfigurationFragment);
}
