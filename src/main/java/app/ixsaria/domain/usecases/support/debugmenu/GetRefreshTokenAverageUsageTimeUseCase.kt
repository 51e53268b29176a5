package app.ixsaria.domain.usecases.support.debugmenu

import app.ixsaria.domain.extensions.intMillis
import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

class GetRefreshTokenAverageUsageTimeUseCase @Inject constructor(
    private val debugPreferencesRepository: DebugPreferencesRepository
) : UnitSuspendedBaseUseCase<Long> {
    override suspend operator fun invoke(params: Unit): Long {
        val debugRefreshTokenInfo =
            debugPreferencesRepository.debugRefreshTokenInfo.getValue()

        // The empty check matters because split on an empty string returns one empty entry, and
        // toLong would throw on it. Any other non-numeric entry still throws.
        val usageTimeList = if (debugRefreshTokenInfo.isNotEmpty()) {
            debugRefreshTokenInfo.split(",").map { it.toLong() }
        } else {
            listOf()
        }

        if (usageTimeList.isEmpty()) return 0

        val first = usageTimeList.first()
        val last = usageTimeList.last()
        val refreshTokenCount = usageTimeList.size

        // At least five entries are needed; with four or fewer the list is kept and 0 is returned.
        if (refreshTokenCount > MIN_REFRESH_TOKENS_TO_CALCULATE) {
            // The span is divided by the gaps between entries: 0,1000,2000,3000,4000 gives
            // 4000 / 4 = 1000.
            val refreshTokenUsageTime = (last - first) / (refreshTokenCount - 1)
            // An average under one hour minus ten minutes is returned once, and the stored list is
            // cleared.
            return if (refreshTokenUsageTime < REFRESH_TOKEN_USAGE_TIME_LIMIT) {
                debugPreferencesRepository.debugRefreshTokenInfo.remove()
                refreshTokenUsageTime
            } else {
                // Otherwise entries keep accumulating, and past 36 they are dropped, so the stored
                // list stays bounded.
                if (refreshTokenCount > MAX_REFRESH_TOKENS_TO_STORE) {
                    debugPreferencesRepository.debugRefreshTokenInfo.remove()
                }
                0
            }
        }
        return 0
    }

    /**
     * Refresh token timestamps are stored as a comma-separated list. The average usage time is
     * the span between the first and the last timestamp divided by the number of gaps between entries.
     */
    private companion object {
        const val MIN_REFRESH_TOKENS_TO_CALCULATE = 4
        const val MAX_REFRESH_TOKENS_TO_STORE = 36
        val REFRESH_TOKEN_USAGE_TIME_LIMIT = 1.hours.intMillis() - 10.minutes.intMillis()
    }
}
