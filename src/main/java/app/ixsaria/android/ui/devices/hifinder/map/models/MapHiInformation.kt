package app.ixsaria.android.ui.devices.hifinder.map.models

import app.ixsaria.domain.models.deviceloaction.LocationInfo

/**
 * Represents the information of a Hearing Instrument.
 *
 * @property locationInfo The location information of the HI, if available.
 * @property isConnected Whether the HI is connected to the app or not.
 */
data class MapHiInformation(
    val locationInfo: LocationInfo?,
    val isConnected: Boolean,
)
