/*
 * Builds a details card for one HiSide, choosing the icon drawable and the label string by side
 * and, unless another formatter is passed, formatting the Int time with
 * formatFitnessStatisticsTime.
 */
package app.ixsaria.health.models.wearingtime

import android.content.Context
import app.ixsaria.domain.models.HiSide
import app.ixsaria.health.R
import app.ixsaria.health.formatters.formatFitnessStatisticsTime
import app.ixsaria.health.models.BaseFitnessMetricDetailsCardUI
import app.ixsaria.android.common.R as CommonR

internal class WearingTimeCardUI(
    side: HiSide,
    override val value: Int,
    format: (Int, Context) -> String = { time, context ->
        context.formatFitnessStatisticsTime(time)
    }
) : BaseFitnessMetricDetailsCardUI<Int>(format) {

    // There is no else branch, so every HiSide value must be listed. A new value won't compile
    // until it is mapped both here and in descriptionId.
    override val iconId: Int = when (side) {
        HiSide.LEFT -> R.drawable.ic_icon_health_hearing_aid_left
        HiSide.RIGHT -> R.drawable.ic_icon_health_hearing_aid_right
    }

    override val descriptionId: Int = when (side) {
        HiSide.LEFT -> CommonR.string.devices_left_label
        HiSide.RIGHT -> CommonR.string.devices_right_label
    }
}
