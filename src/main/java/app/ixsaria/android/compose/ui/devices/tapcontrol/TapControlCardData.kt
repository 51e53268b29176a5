/*
 * Groups a HiSide with nullable resource ids for two tap settings.
 */
package app.ixsaria.android.compose.ui.devices.tapcontrol

import app.ixsaria.domain.models.HiSide

data class TapControlCardData(
    val hiSide: HiSide,
    val doubleTapOptionResId: Int?,
    val tapSensitivityResId: Int?,
)
