/*
 * Turns a Float into a tap sensitivity status and sends it to the view model for the right side.
 */
package app.ixsaria.android.ui.devices.tapcontrol

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.configuration.TapSensitivityStatus

class RightTapSensitivityUpdate(
    private val value: Float,
    private val model: TapControlViewModel,
) {
    suspend operator fun invoke() {
        // toInt truncates, so 2.7 becomes 2; a null lookup sends nothing.
        TapSensitivityStatus.sensitivityOf(value.toInt())?.let {
            model.tapSensitivity.onTapControlFeatureChanged(HiSide.RIGHT, it)
        }
    }
}
