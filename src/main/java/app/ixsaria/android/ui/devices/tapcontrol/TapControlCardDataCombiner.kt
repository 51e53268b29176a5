package app.ixsaria.android.ui.devices.tapcontrol

import app.ixsaria.android.compose.ui.devices.tapcontrol.TapControlCardData
import app.ixsaria.domain.models.HiSide

internal class TapControlCardDataCombiner(private val side: HiSide) {

    /**
     * Returns null only when both flags are false; an enabled side can still carry a null value.
     */
    operator fun invoke(
        leftValue: Int?,
        leftEnabled: Boolean,
        rightValue: Int?,
        rightEnabled: Boolean
    ): TapControlCardData? {
        // Only include values if the corresponding enabled flag is true
        val filteredLeftValue = if (leftEnabled) leftValue else null
        val filteredRightValue = if (rightEnabled) rightValue else null

        // For example, left enabled with 3 and right disabled with 5 gives left 3, right null.
        val data = TapControlCardData(
            side,
            filteredLeftValue,
            filteredRightValue
        )

        // Return null if neither side is enabled
        return if (leftEnabled || rightEnabled) data else null
    }
}
