/*
 * Stores device data sets as a set row plus child rows for each log, and rebuilds whole sets from
 * them. A read fetches the set rows of a device after a given time. It then loads each set's
 * device description, boot cycle state, logs, health profile and consented schema ids by the set's
 * row key. Each delete first collects row keys and then deletes those sets. The range query
 * dispatches to the DAO query for the requested log.
 */
package com.galvemex.health.cache.repository

import com.galvemex.health.db.cache.dao.DeviceDataSetDao
import com.galvemex.health.db.cache.select.SeqNumbersRangeSelect
import com.galvemex.health.features.internal.HealthFeatureGroup
import com.galvemex.health.db.cache.entity.DeviceDataSetEntity
import com.galvemex.health.model.cache.DeviceDataSet
import java.time.Instant

internal interface DeviceDataSetRepository {
    /** Stores the set itself and returns its key, under which its logs are stored. */
    suspend fun saveDataSet(deviceDataSet: DeviceDataSet): Long

    /** The sets of the device read after [after], oldest first, with all their logs. */
    suspend fun readDataSets(serialNumber: String, after: Instant): List<DeviceDataSet>

    suspend fun deleteDataSetsReadUntil(serialNumber: String, until: Instant)

    suspend fun deleteDataSetsReadBefore(before: Instant)

    suspend fun deleteAll()

    /** The oldest and newest cached entry numbers of a log of the device's fitting. */
    suspend fun readSeqNumbersRange(group: HealthFeatureGroup, serialNumber: String, fittingDate: Instant): SeqNumbersRangeSelect?
}

internal class DeviceDataSetRepositoryImpl(private val dao: DeviceDataSetDao) : DeviceDataSetRepository {

    /**
     * Inserts only the set row built from the set; every child row's deviceDataSetId must hold the
     * returned key.
     */
    override suspend fun saveDataSet(deviceDataSet: DeviceDataSet): Long =
        dao.insertSuspend(DeviceDataSetEntity.create(deviceDataSet))

    /**
     * Each set row costs one query per child table. Sets for which read returns null are dropped
     * instead of failing the whole list.
     */
    override suspend fun readDataSets(serialNumber: String, after: Instant): List<DeviceDataSet> =
        dao.getDataSets(serialNumber, after).mapNotNull { entity -> read(entity) }

    /**
     * Looks up this device's sets read until the given time, then deletes them by id, so only that
     * device's sets are removed.
     */
    override suspend fun deleteDataSetsReadUntil(serialNumber: String, until: Instant) =
        dao.deleteDataSets(dao.getDataSetsUntil(serialNumber, until).map { it.id })

    /**
     * Unlike deleteDataSetsReadUntil, this applies to the sets of every device.
     */
    override suspend fun deleteDataSetsReadBefore(before: Instant) = dao.deleteDataSets(dao.getIdsReadBefore(before))

    /**
     * Deletes every set through the same id-based DAO call that the targeted deletes use.
     */
    override suspend fun deleteAll() = dao.deleteDataSets(dao.getAllIds())

    /**
     * Each log has its own range query. The when is an expression with no else branch, so it must
     * cover every feature group.
     */
    override suspend fun readSeqNumbersRange(group: HealthFeatureGroup, serialNumber: String, fittingDate: Instant) =
        when (group) {
            HealthFeatureGroup.CHARGING_PERIODS -> dao.getChargingSeqNumbersRange(serialNumber, fittingDate)
            HealthFeatureGroup.USAGE_PERIODS -> dao.getUsageSeqNumbersRange(serialNumber, fittingDate)
            HealthFeatureGroup.INTERVAL_LOGGING -> dao.getIntervalSeqNumbersRange(serialNumber, fittingDate)
            HealthFeatureGroup.HR_LOGGING -> dao.getHeartRateSeqNumbersRange(serialNumber, fittingDate)
        }

    /**
     * A set stored without its device or boot cycle state is incomplete and left out.
     */
    private suspend fun read(entity: DeviceDataSetEntity): DeviceDataSet? {
        // The row key, not entity.identifier, links the child rows; identifier becomes the model's
        // id.
        val id = entity.id
        val device = dao.getDeviceDescription(id) ?: return null
        // If either lookup is missing, read returns null, and readDataSets then skips that set.
        val bootCycleState = dao.getBootCycleState(id) ?: return null
        return DeviceDataSet(
            id = entity.identifier,
            currentBootCycle = bootCycleState.toModel(),
            cacheDevice = device.toModel(),
            chargingData = dao.getChargingPeriods(id).map { it.toModel() },
            usagePeriodsData = DeviceDataSet.UsagePeriodsContainer(
                usagePeriodsTime = dao.getUsagePeriodTimes(id).map { it.toModel() },
                usagePeriodsTimeOfBoot = dao.getUsagePeriodBootTimes(id).map { it.toModel() },
                usagePeriodsDoubleTapStats = dao.getUsagePeriodDoubleTapStats(id).map { it.toModel() },
                usagePeriodsExerciseMinutes = dao.getUsagePeriodExerciseMinutes(id).map { it.toModel() },
            ),
            intervalLoggingData = DeviceDataSet.IntervalLoggingContainer(
                time = dao.getIntervals(id).map { it.toModel() },
                stepCount = dao.getStepCounts(id).map { it.toModel() },
                walkingDistance = dao.getWalkingDistances(id).map { it.toModel() },
                runningDistance = dao.getRunningDistances(id).map { it.toModel() },
                streamingTime = dao.getStreamingTimes(id).map { it.toModel() },
                activityTime = dao.getActivityTimes(id).map { it.toModel() },
                ambientTime = dao.getAmbientTimes(id).map { it.toModel() },
                energy = dao.getEnergies(id).map { it.toModel() },
            ),
            heartRateLogsData = DeviceDataSet.HeartRateLogsContainer(
                heartRate = dao.getHeartRates(id).map { it.toModel() },
                temperature = dao.getTemperatures(id).map { it.toModel() },
            ),
            healthProfile = dao.getHealthProfile(id)?.toModel(),
            fittingDate = entity.fittingDate,
            readAt = entity.readAt,
            consentedSchemaIds = dao.getConsentedSchemaIds(id),
        )
    }
}
