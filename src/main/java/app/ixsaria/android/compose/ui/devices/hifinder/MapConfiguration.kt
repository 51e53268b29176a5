/*
 * Bundles the device's optional current location, the map listeners and a callback for the map's
 * first layout.
 */
package app.ixsaria.android.compose.ui.devices.hifinder

import app.ixsaria.domain.models.deviceloaction.LocationInfo

data class MapConfiguration(
    val deviceCurrentLocation: LocationInfo?,
    val mapListeners: MapListeners,
    val onFirstLayout: () -> Unit
)
