/*
 * When invoked, sends the stored double-tap action status for the left side to the view model's
 * doubleTapAction handler.
 */
package app.ixsaria.android.ui.devices.tapcontrol

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.configuration.DoubleTapActionStatus

class LeftDoubleTapActionUpdate(
    private val model: TapControlViewModel,
    private val status: DoubleTapActionStatus,
) {
    suspend operator fun invoke() {
        model.doubleTapAction.onTapControlFeatureChanged(HiSide.LEFT, status)
    }
}
