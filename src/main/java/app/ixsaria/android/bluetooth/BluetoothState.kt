/*
 * Adapter states reported by the app; turning off has no value of its own.
 */
package app.ixsaria.android.bluetooth

enum class BluetoothState {
    ON, OFF, TURNING_ON
}
