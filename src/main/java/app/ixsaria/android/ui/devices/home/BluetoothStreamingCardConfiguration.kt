package app.ixsaria.android.ui.devices.home

/**
 * Configuration for the Bluetooth streaming card.
 *
 * @property isEnabled True when Bluetooth streaming is enabled.
 * @property isCtkdEnabled True when CTKD is enabled.
 * @property isScifEnabled True when SCIF is enabled.
 */
data class BluetoothStreamingCardConfiguration(
    val isEnabled: Boolean = false,
    val isCtkdEnabled: Boolean = false,
    val isScifEnabled: Boolean = false,
)
