/*
 * Passes osmdroid scroll and zoom events to the given callbacks unless blocking is on. Callers
 * switch blocking with blockActions and unblockActions, and the starting state comes from the
 * constructor.
 */
package app.ixsaria.android.ui.devices.hifinder.map

import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent

class MapScrollAndZoomListener(
    private var areActionsBlocked: Boolean,
    private val onScrollAction: () -> Unit,
    private val onZoomAction: () -> Unit,
) : MapListener {
  override fun onScroll(event: ScrollEvent): Boolean {
    if (!areActionsBlocked) onScrollAction()

    // The listener returns true whether or not the action ran.
    return true
  }

  override fun onZoom(event: ZoomEvent): Boolean {
    if (!areActionsBlocked) onZoomAction()

    return true
  }

  fun blockActions() {
    areActionsBlocked = true
  }

  fun unblockActions() {
    areActionsBlocked = false
  }
}
