/*
 * Contract whose implementation injects dependencies into a BluetoothClassicFlowFragment instance.
 */
package app.ixsaria.android.ui.pairing.pairingcomplete;

public interface BluetoothClassicFlowFragment_GeneratedInjector {
  void injectBluetoothClassicFlowFragment(BluetoothClassicFlowFragment bluetoothClassicFlowFragment);
}
