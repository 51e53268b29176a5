/*
 * Loads wearing time breakdowns per device for a period and date range, then merges them into one
 * breakdown per side. The use case passes the request to the repository and keeps a failure as it
 * is. On success it groups the device entries by side and folds each group left to right with a
 * pairwise item sum.
 */
package app.ixsaria.domain.usecases.health.wearingtime

import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.HiShortDeviceInfo
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.domain.models.health.wearingtime.WearingTimeDataBreakdown
import app.ixsaria.domain.models.health.wearingtime.plus
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase

import java.util.Date

import javax.inject.Inject

class GetWearingTimeBreakdownUseCase @Inject constructor(
    private val healthMetricsRepository: HiHealthMetricsRepository,
) : SuspendedBaseUseCase<GetWearingTimeBreakdownUseCase.Params, UseCaseResult<Map<HiSide, WearingTimeDataBreakdown>, HiFailReason>> {

    override suspend operator fun invoke(params: Params): UseCaseResult<Map<HiSide, WearingTimeDataBreakdown>, HiFailReason> {
        val breakdownResult = healthMetricsRepository.getWearingTimeBreakdown(
            period = params.period,
            start = params.startDate,
            end = params.endDate,
        )

        // The failure is rebuilt rather than returned because its success type differs from this
        // use case's.
        return when (breakdownResult) {
            is UseCaseResult.Fail -> UseCaseResult.Fail(breakdownResult.failReason)
            is UseCaseResult.Success -> UseCaseResult.Success(breakdownResult.data.mergeDataBySides())
        }
    }

    class Params(
        val period: HealthTimePeriod,
        val startDate: Date,
        val endDate: Date,
    )
}

internal fun Map<HiShortDeviceInfo, WearingTimeDataBreakdown>.mergeDataBySides(): Map<HiSide, WearingTimeDataBreakdown> {
    val result = mutableMapOf<HiSide, WearingTimeDataBreakdown>()
    // Sides are taken from the keys, so each side here has at least one device.
    val sides = keys.map { it.hiSide }.toSet()

    sides.forEach { hiSide ->
        val mergedDataBreakdown = mergeSide(this, hiSide)
        if (mergedDataBreakdown != null) {
            result[hiSide] = mergedDataBreakdown
        }
    }
    return result
}

// Combines the breakdowns of all devices on the given side; null if there are none.
private fun mergeSide(
    data: Map<HiShortDeviceInfo, WearingTimeDataBreakdown>,
    hiSide: HiSide,
): WearingTimeDataBreakdown? {
    // Folds left to right, so devices A, B and C on one side give (A plus B) plus C, and a single
    // device is returned as it is.
    return data.toList().mapNotNull { (device, breakdown) ->
        breakdown.takeIf { device.hiSide == hiSide }
    }.reduceOrNull { left, right ->
        left.plus(right)
    }
}

/**
 * Adds the items of [other] to the items of this breakdown pairwise.
 * Returns this breakdown unchanged if the item counts, start dates or end dates differ.
 */
private fun WearingTimeDataBreakdown.plus(other: WearingTimeDataBreakdown): WearingTimeDataBreakdown {
    // Whatever fails this check is dropped from the total: with 3 items against 2, the result
    // keeps only this breakdown's 3 items.
    if (this.items.size != other.items.size || this.startDate != other.startDate || this.endDate != other.endDate) {
        return this
    }

    return this.copy(
        items = this
            .items
            .zip(other.items) { currentInterval, otherInterval ->
                currentInterval + otherInterval
            },
    )
}
