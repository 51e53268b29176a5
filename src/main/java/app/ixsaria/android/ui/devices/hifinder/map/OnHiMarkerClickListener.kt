/*
 * Receives taps on a merged marker or on one side's marker.
 */
package app.ixsaria.android.ui.devices.hifinder.map

import app.ixsaria.domain.models.HiSide

interface OnHiMarkerClickListener {
  fun onMergedMarkerClicked()

  fun onSingleMarkerClicked(side: HiSide)
}
