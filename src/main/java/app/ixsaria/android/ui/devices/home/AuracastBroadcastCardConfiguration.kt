package app.ixsaria.android.ui.devices.home

/**
 * Configuration for the Auracast broadcast card.
 *
 * @property isSupported True when the broadcast feature is supported.
 * @property isEnabled True when the broadcast feature is enabled.
 */
data class AuracastBroadcastCardConfiguration(
    val isSupported: Boolean = false,
    val isEnabled: Boolean = false,
)
