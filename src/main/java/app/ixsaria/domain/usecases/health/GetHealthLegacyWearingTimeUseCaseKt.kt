package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.common.DateTimeHelper
import app.ixsaria.domain.extensions.intSeconds
import app.ixsaria.domain.models.health.wearingtime.LegacyWearingTimeData
import kotlin.math.min
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal val LegacyWearingTimeData.toWearingTime: Int
    get() {
        // calculate a max possible fitting time between the last fitting and the last reset time
        // apply that max time to the last reset time -> returning a value that is lower than a day usually
        val averageSecondsDaily = 1.toDuration(DurationUnit.DAYS).intSeconds()
        val averageMaxSecondsSinceLastReset =
            (DateTimeHelper.dateNow.time - lastFittingDate.time).toDuration(DurationUnit.MILLISECONDS).intSeconds()
        // Capped at one day. Example: fitted two days ago (172800 s), 43200 s since reset gives
        // 86400 * 43200 / 259200 = 14400 s.
        return (averageSecondsDaily * min(
            1.0,
            min(
                secondsSinceLastReset.toDouble(),
                averageMaxSecondsSinceLastReset.toDouble()
            ) / (averageMaxSecondsSinceLastReset + averageSecondsDaily)
        )).toInt()
    }
