/*
 * Groups the map's scroll-and-zoom listener with the marker click listener so both travel to the
 * map as one value.
 */
package app.ixsaria.android.compose.ui.devices.hifinder

import app.ixsaria.android.ui.devices.hifinder.map.MapScrollAndZoomListener
import app.ixsaria.android.ui.devices.hifinder.map.OnHiMarkerClickListener

data class MapListeners(
    val mapScrollAndZoomListener: MapScrollAndZoomListener,
    val mapPinOnClickListener: OnHiMarkerClickListener
)
