/*
 * Receives whether Bluetooth was enabled or the user refused to enable it.
 */
package app.ixsaria.android.bluetooth

interface BluetoothDialogNavigation {
    fun onBluetoothEnabled()
    fun onBluetoothEnablingDenied()
}
