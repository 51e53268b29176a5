/*
 * Carries an optional RSSI reading plus callbacks for when a side is selected or none is.
 */
package app.ixsaria.android.compose.ui.devices.hifinder

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.RssiValue

data class RssiObservingConfig(
    val rssiValue: RssiValue?,
    val onHiSelected: (HiSide) -> Unit,
    val onNoHiSelected: () -> Unit
)
