/*
 * Maps each tap sensitivity level to its label string resource. The when is exhaustive, so a new
 * level does not compile until it gets a label here.
 */
package app.ixsaria.android.ui.devices.tapcontrol

import androidx.annotation.StringRes
import app.ixsaria.android.common.R
import app.ixsaria.domain.models.configuration.TapSensitivityStatus

@StringRes
fun TapSensitivityStatus.toStringRes(): Int = when (this) {
    TapSensitivityStatus.GENTLE -> R.string.tapcontrol_sensitivity_gentle
    TapSensitivityStatus.NORMAL -> R.string.tapcontrol_sensitivity_normal
    TapSensitivityStatus.FIRM -> R.string.tapcontrol_sensitivity_firm
}
