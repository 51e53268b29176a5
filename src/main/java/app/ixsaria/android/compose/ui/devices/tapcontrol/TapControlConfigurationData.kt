/*
 * Bundles an Int side name, the current double-tap and sensitivity statuses (either may be null),
 * and callbacks that receive a new action status or a sensitivity Float.
 */
package app.ixsaria.android.compose.ui.devices.tapcontrol

import app.ixsaria.domain.models.configuration.DoubleTapActionStatus
import app.ixsaria.domain.models.configuration.TapSensitivityStatus

data class TapControlConfigurationData(
    val configurableHiSideName: Int,
    val doubleTapActionStatus: DoubleTapActionStatus?,
    val tapSensitivityStatus: TapSensitivityStatus?,
    val doubleTapActionChanged: (DoubleTapActionStatus) -> Unit,
    val onTapSensitivityChanged: (Float) -> Unit,
)
