package app.ixsaria.android.ui.devices.home

/**
 * Configuration for the Auto-On card.
 *
 * @property isSupported True when the Auto-On feature is supported.
 * @property isEnabled True when the Auto-On feature is enabled.
 */
data class AutoOnCardConfiguration(
    val isSupported: Boolean = false,
    val isEnabled: Boolean = false,
)
