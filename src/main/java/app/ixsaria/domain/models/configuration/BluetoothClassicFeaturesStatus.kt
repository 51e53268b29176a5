/*
 * Three non-null flags: classic pairing support, classic streaming set up, and isScifEnabled.
 */
package app.ixsaria.domain.models.configuration

data class BluetoothClassicFeaturesStatus(
    val isBluetoothClassicPairingSupported: Boolean,
    val isBluetoothClassicStreamingSetUp: Boolean,
    val isScifEnabled: Boolean
)
