/*
 * Saves the four usage period lists of one data set, each through its own DAO. Every list is
 * converted with the same data set id and inserted in one call to that DAO.
 */
package com.galvemex.health.cache.repository.usage

import com.galvemex.health.cache.repository.toEntity
import com.galvemex.health.db.cache.dao.usage.CacheUsagePeriodBootTimeDao
import com.galvemex.health.db.cache.dao.usage.CacheUsagePeriodDoubleTapStatsDao
import com.galvemex.health.db.cache.dao.usage.CacheUsagePeriodExerciseMinutesDao
import com.galvemex.health.db.cache.dao.usage.CacheUsagePeriodTimeDao
import com.galvemex.health.model.device.HCUsagePeriodExerciseMinutes
import com.galvemex.health.model.device.HCUsagePeriodsDoubleTapStats
import com.galvemex.health.model.device.HCUsagePeriodsTime
import com.galvemex.health.model.device.HCUsagePeriodsTimeOfBoot

internal class CacheUsagePeriodsRepositoryImpl(
    private val timeDao: CacheUsagePeriodTimeDao,
    private val bootTimeDao: CacheUsagePeriodBootTimeDao,
    private val doubleTapStatsDao: CacheUsagePeriodDoubleTapStatsDao,
    private val exerciseMinutesDao: CacheUsagePeriodExerciseMinutesDao,
) : CacheUsagePeriodsRepository {

    override suspend fun saveUsagePeriods(
        dataSetId: Long,
        time: List<HCUsagePeriodsTime>,
        timeOfBoot: List<HCUsagePeriodsTimeOfBoot>,
        doubleTapStats: List<HCUsagePeriodsDoubleTapStats>,
        exerciseMinutes: List<HCUsagePeriodExerciseMinutes>,
    ) {
        // The four inserts run one after another in this order and do not depend on each other. An
        // empty list skips only its own DAO, so a call with only boot times and exercise minutes
        // makes exactly two insert calls.
        if (time.isNotEmpty()) timeDao.insertSuspend(time.map { it.toEntity(dataSetId) })
        if (timeOfBoot.isNotEmpty()) bootTimeDao.insertSuspend(timeOfBoot.map { it.toEntity(dataSetId) })
        if (doubleTapStats.isNotEmpty()) doubleTapStatsDao.insertSuspend(doubleTapStats.map { it.toEntity(dataSetId) })
        if (exerciseMinutes.isNotEmpty()) exerciseMinutesDao.insertSuspend(exerciseMinutes.map { it.toEntity(dataSetId) })
    }
}
