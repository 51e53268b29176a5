/*
 * Animates an osmdroid map to a marker's position with a minimum zoom, then redraws it.
 */
package app.ixsaria.android.extensions

import app.ixsaria.android.ui.devices.hifinder.map.MapConsts
import app.ixsaria.domain.extensions.longMillis
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

fun MapView.zoomToPinAndInvalidateMap(marker: Marker) {
    // Zoom never drops below 18.5: from level 16 it animates to 18.5, but from 19 it stays at 19.
    val zoomRequired = if (this.zoomLevelDouble > 18.5) this.zoomLevelDouble else 18.5
    controller.animateTo(
        marker.position, zoomRequired, MapConsts.onPinClickAnimationDuration.longMillis(), 0f
    )
    invalidate()
}
