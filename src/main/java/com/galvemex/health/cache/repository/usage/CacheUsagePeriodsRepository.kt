/*
 * Stores four kinds of usage period data in one call: time, time of boot, double tap statistics
 * and exercise minutes. All four are stored under the same data set id.
 */
package com.galvemex.health.cache.repository.usage

import com.galvemex.health.model.device.HCUsagePeriodExerciseMinutes
import com.galvemex.health.model.device.HCUsagePeriodsDoubleTapStats
import com.galvemex.health.model.device.HCUsagePeriodsTime
import com.galvemex.health.model.device.HCUsagePeriodsTimeOfBoot

internal interface CacheUsagePeriodsRepository {
    suspend fun saveUsagePeriods(
        dataSetId: Long,
        time: List<HCUsagePeriodsTime>,
        timeOfBoot: List<HCUsagePeriodsTimeOfBoot>,
        doubleTapStats: List<HCUsagePeriodsDoubleTapStats>,
        exerciseMinutes: List<HCUsagePeriodExerciseMinutes>,
    )
}
