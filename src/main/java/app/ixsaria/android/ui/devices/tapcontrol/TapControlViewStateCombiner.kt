/*
 * Packs both sides' enabled flags and optional card data into one TapControlViewState, passing
 * every argument through unchanged, so null card data stays null.
 */
package app.ixsaria.android.ui.devices.tapcontrol

import app.ixsaria.android.compose.ui.devices.tapcontrol.TapControlCardData
import app.ixsaria.android.compose.ui.devices.tapcontrol.TapControlViewState

internal class TapControlViewStateCombiner {
    operator fun invoke(
        leftEnabled: Boolean,
        rightEnabled: Boolean,
        leftCardData: TapControlCardData?,
        rightCardData: TapControlCardData?
    ): TapControlViewState {
        return TapControlViewState(
            leftEnabled,
            rightEnabled,
            leftCardData,
            rightCardData
        )
    }
}
