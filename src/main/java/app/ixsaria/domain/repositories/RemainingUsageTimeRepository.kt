package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.RemainingUsageTimeData
import kotlinx.coroutines.flow.StateFlow

interface RemainingUsageTimeRepository {
    /**
     * These are shared reading timings. The initial interval is shorter than the normal one, and
     * REPEATS is a count, not a duration.
     */
    companion object {
        const val RUT_READING_INTERVAL_NORMAL = 180_000L
        const val RUT_READING_INTERVAL_INITIAL = 30_000L
        const val RUT_READING_INTERVAL_DELAY = 2_000L
        const val RUT_READING_INTERVAL_REPEATS = 15
    }

    /** Is subscribed to remaining usage time by hi's side */
    val remainingUsageTimeFlow: StateFlow<Map<HiSide, RemainingUsageTimeData>>

    /** Is hearing aid supporting battery and remaining use time by side */
    val isBatteryRemainingUsageTimeSupportedFlow: StateFlow<Map<HiSide, Boolean>>
}
