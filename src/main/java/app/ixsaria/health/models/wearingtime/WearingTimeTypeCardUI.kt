/*
 * Builds a details card for one WearingTimeType, picking an icon drawable and a situation
 * description string per type. The Int time value is handed to the base card with a formatter
 * that, unless another is passed, calls formatFitnessStatisticsTime on the Context.
 */
package app.ixsaria.health.models.wearingtime

import android.content.Context
import app.ixsaria.domain.models.health.wearingtime.WearingTimeType
import app.ixsaria.health.R
import app.ixsaria.health.formatters.formatFitnessStatisticsTime
import app.ixsaria.health.models.BaseFitnessMetricDetailsCardUI
import app.ixsaria.android.common.R as CommonR

internal class WearingTimeTypeCardUI(
    type: WearingTimeType,
    override val value: Int,
    format: (Int, Context) -> String = { time, context ->
        context.formatFitnessStatisticsTime(time)
    }
) : BaseFitnessMetricDetailsCardUI<Int>(format) {

    // There is no else branch, so each WearingTimeType must appear. A new type fails to compile
    // until it gets an icon here and a string in descriptionId.
    override val iconId: Int = when (type) {
        WearingTimeType.CALM -> R.drawable.ic_icon_health_wearing_time_calm_situations
        WearingTimeType.NOISY -> R.drawable.ic_icon_health_wearing_time_noisy_situations
        WearingTimeType.MUSIC -> R.drawable.ic_icon_health_wearing_time_music
        WearingTimeType.STREAMING -> R.drawable.ic_icon_health_wearing_time_streaming
    }

    // This must stay keyed the same way as iconId, so that a type's icon and its label describe
    // the same situation.
    override val descriptionId: Int = when (type) {
        WearingTimeType.CALM -> CommonR.string.healthwearingtime_calm_environments_situations_card
        WearingTimeType.NOISY -> CommonR.string.healthwearingtime_noisy_environments_situations_card
        WearingTimeType.MUSIC -> CommonR.string.healthwearingtime_music_situations_card
        WearingTimeType.STREAMING -> CommonR.string.healthwearingtime_streaming_situations_card
    }
}
