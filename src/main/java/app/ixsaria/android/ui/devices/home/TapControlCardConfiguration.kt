package app.ixsaria.android.ui.devices.home

/** Configuration for the displaying the tap control card. */
data class TapControlCardConfiguration(val isSupported: Boolean = false,
                                       val isEnabled: Boolean = false)
