/*
 * Holds tuning values for the hearing-aid finder map: marker anchors, a default Europe-centred
 * view, zoom limits, bounds and padding, and animation timings.
 */
package app.ixsaria.android.ui.devices.hifinder.map

import kotlin.time.Duration.Companion.milliseconds

object MapConsts {
  /**
   * Anchors are fractions of the pin icon, so 0.5 by 1.0 puts the pin's bottom centre on the
   * location.
   */
  const val PIN_HI_ANCHOR_WIDTH = 0.5f
  const val PIN_HI_ANCHOR_HEIGHT = 1.0f
  /**
   * 0.5 by 0.5 centres the device-location pin on its point.
   */
  const val PIN_DEVICE_LOCATION_ANCHOR_WIDTH = 0.5f
  const val PIN_DEVICE_LOCATION_ANCHOR_HEIGHT = 0.5f

  val postAnimationDelay = 150.milliseconds
  const val EUROPE_CENTER_LATITUDE = 54.5260
  const val EUROPE_CENTER_LONGITUDE = 15.2551
  const val PIN_ON_CLICK_ZOOM_IN_LEVEL = 18.5
  const val MAP_ZOOMED_IN_PADDING_SCALE = 3f
  const val DEFAULT_MAP_ORIENTATION = 0f
  const val MIN_PINS_TO_CREATE_BOUNDS = 2
  const val MAP_MAX_ZOOM_LEVEL = 22.0
  // maximum distance between HI-s that should still be shown merged together
  const val MAP_MAX_DISTANCE_TO_DISPLAY_HIS_TOGETHER = 10
  const val MAP_MIN_ZOOM_LEVEL = 5.0
  val onPinClickAnimationDuration = 500.milliseconds
}
