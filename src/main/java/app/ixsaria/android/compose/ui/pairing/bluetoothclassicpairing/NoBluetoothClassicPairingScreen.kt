/*
 * Lists the two steps, intro and instructions, of the not-set-up flow.
 */
package app.ixsaria.android.compose.ui.pairing.bluetoothclassicpairing

enum class NoBluetoothClassicPairingScreen {
    INTRO,
    INSTRUCTIONS
}
