/*
 * Wraps the cache DAOs in small repositories and maps rows back to models. Most repositories store
 * one part of a device data set under the set's key; the others keep the data set contexts for
 * each operation and the last read charging periods. Most of them only insert. Contexts are
 * replaced per device and operation, and last read charging periods are written with
 * insert-or-update.
 */
package com.galvemex.health.cache.repository

import com.galvemex.health.db.cache.dao.CacheBootCycleStateDao
import com.galvemex.health.db.cache.dao.CacheChargingPeriodDao
import com.galvemex.health.db.cache.dao.CacheHealthProfileDao
import com.galvemex.health.db.cache.dao.DataSetConsentDao
import com.galvemex.health.db.cache.dao.DataSetContextDao
import com.galvemex.health.db.cache.dao.DeviceDescriptionDao
import com.galvemex.health.db.cache.dao.LastReadChargingPeriodDao
import com.galvemex.health.db.cache.entity.CacheBootCycleStateEntity
import com.galvemex.health.db.cache.entity.CacheChargingPeriodEntity
import com.galvemex.health.db.cache.entity.CacheHealthProfileEntity
import com.galvemex.health.db.cache.entity.DataSetConsentEntity
import com.galvemex.health.db.cache.entity.DataSetContextEntity
import com.galvemex.health.db.cache.entity.DeviceDescriptionEntity
import com.galvemex.health.db.cache.entity.LastReadChargingPeriodEntity
import com.galvemex.health.device.model.ExtBootCycleState
import com.galvemex.health.model.cache.CacheDevice
import com.galvemex.health.model.cache.DataSetContext
import com.galvemex.health.model.device.HCChargingPeriod
import com.galvemex.health.profile.HealthProfile

/**
 * Stores the boot cycle state a data set was read with, under the set's key.
 */
internal interface CacheBootCycleStateRepository {
    suspend fun saveBootCycleState(dataSetId: Long, state: ExtBootCycleState)
}

internal class CacheBootCycleStateRepositoryImpl(private val dao: CacheBootCycleStateDao) : CacheBootCycleStateRepository {
    override suspend fun saveBootCycleState(dataSetId: Long, state: ExtBootCycleState) {
        dao.insertSuspend(CacheBootCycleStateEntity.create(dataSetId, state))
    }
}

internal interface CacheChargingPeriodRepository {
    suspend fun saveChargingPeriods(dataSetId: Long, chargingPeriods: List<HCChargingPeriod>)
}

internal class CacheChargingPeriodRepositoryImpl(private val dao: CacheChargingPeriodDao) : CacheChargingPeriodRepository {
    override suspend fun saveChargingPeriods(dataSetId: Long, chargingPeriods: List<HCChargingPeriod>) {
        // An empty list skips the DAO call, so a set without charging periods writes no rows.
        if (chargingPeriods.isNotEmpty()) dao.insertSuspend(chargingPeriods.map { CacheChargingPeriodEntity.create(dataSetId, it) })
    }
}

internal interface CacheHealthProfileRepository {
    suspend fun saveHealthProfile(dataSetId: Long, healthProfile: HealthProfile)
}

internal class CacheHealthProfileRepositoryImpl(private val dao: CacheHealthProfileDao) : CacheHealthProfileRepository {
    override suspend fun saveHealthProfile(dataSetId: Long, healthProfile: HealthProfile) {
        dao.insertSuspend(CacheHealthProfileEntity.create(dataSetId, healthProfile))
    }
}

internal interface DeviceDescriptionRepository {
    suspend fun saveCacheDevice(dataSetId: Long, cacheDevice: CacheDevice)
}

internal class DeviceDescriptionRepositoryImpl(private val dao: DeviceDescriptionDao) : DeviceDescriptionRepository {
    override suspend fun saveCacheDevice(dataSetId: Long, cacheDevice: CacheDevice) {
        dao.insertSuspend(DeviceDescriptionEntity.create(dataSetId, cacheDevice))
    }
}

/**
 * Stores and reads the contexts that record, for each device and operation, the newest entry
 * number reached in each log.
 */
internal interface DataSetContextRepository {
    suspend fun saveDataSetContext(dataSetContext: DataSetContext)
    suspend fun getAllDataSetContexts(): List<DataSetContext>
    suspend fun getDataSetContext(serialNumber: String, type: DataSetContext.Type): DataSetContext?
    suspend fun deleteAll()
}

/**
 * One context per device and operation: saving replaces the one stored before.
 */
internal class DataSetContextRepositoryImpl(private val dao: DataSetContextDao) : DataSetContextRepository {
    override suspend fun saveDataSetContext(dataSetContext: DataSetContext) {
        // Deleting by device and type first removes the old context even when the new entity would
        // not collide with it on insert.
        dao.delete(dataSetContext.device, dataSetContext.type)
        dao.insertOrUpdateSuspend(DataSetContextEntity.create(dataSetContext))
    }

    /**
     * Returns the contexts of every device and type as stored, with no filtering.
     */
    override suspend fun getAllDataSetContexts(): List<DataSetContext> = dao.getAll().map { it.toModel() }

    /**
     * Returns null when nothing was saved for that pair; readUnprocessedData then reads the cached
     * sets after Instant.EPOCH.
     */
    override suspend fun getDataSetContext(serialNumber: String, type: DataSetContext.Type): DataSetContext? =
        dao.get(serialNumber, type)?.toModel()

    override suspend fun deleteAll() = dao.deleteAll()
}

/**
 * The row's readAt becomes the context's capturedAt, which is the read time of the set that last
 * moved the context.
 */
internal fun DataSetContextEntity.toModel() = DataSetContext(
    device = deviceSerialNumber,
    fittingDate = fittingDate,
    capturedAt = readAt,
    lastChargingSeqNo = lastChargingSeqNo,
    lastUsageSeqNo = lastUsageSeqNo,
    lastIntervalSeqNo = lastIntervalSeqNo,
    lastHeartRateSeqNo = lastHeartRateSeqNo,
    type = type,
)

/**
 * Holds the newest charging period read from a device; DeviceDataManager writes it after each head
 * read, using the READ context.
 */
internal interface LastReadChargingPeriodRepository {
    suspend fun saveLastReadChargingPeriod(dataSetContext: DataSetContext, chargingPeriod: HCChargingPeriod)
    suspend fun getLastReadChargingPeriods(serialNumber: String): List<HCChargingPeriod>
}

internal class LastReadChargingPeriodRepositoryImpl(private val dao: LastReadChargingPeriodDao) : LastReadChargingPeriodRepository {
    /**
     * Only the serial number and type are taken from the context, not its entry numbers; the
     * period's fields, with seqNo, are copied next to them.
     */
    override suspend fun saveLastReadChargingPeriod(dataSetContext: DataSetContext, chargingPeriod: HCChargingPeriod) {
        dao.insertOrUpdateSuspend(
            LastReadChargingPeriodEntity(
                deviceSerialNumber = dataSetContext.device,
                dataSetContextType = dataSetContext.type,
                bootCycleId = chargingPeriod.bootCycleId,
                startTime = chargingPeriod.startTime,
                duration = chargingPeriod.duration,
                state = chargingPeriod.state,
                seqNumber = chargingPeriod.seqNo,
            )
        )
    }

    /**
     * Rebuilds the periods stored for the serial number with positional arguments in this order:
     * bootCycleId, startTime, duration, state, seqNo.
     */
    override suspend fun getLastReadChargingPeriods(serialNumber: String): List<HCChargingPeriod> =
        dao.getEntities(serialNumber).map { HCChargingPeriod(it.bootCycleId, it.startTime, it.duration, it.state, it.seqNumber) }
}

/**
 * The schemas the user consented to when a data set was read.
 */
internal class DataSetConsentsRepository(private val dao: DataSetConsentDao) {
    /**
     * Writes one row per schema id; an empty list writes nothing.
     */
    suspend fun saveDataSetConsents(dataSetId: Long, schemaIds: List<String>) {
        if (schemaIds.isNotEmpty()) dao.insertSuspend(schemaIds.map { DataSetConsentEntity.create(dataSetId, it) })
    }
}

/**
 * Uses the same positional order as getLastReadChargingPeriods, so a change to the constructor's
 * parameter order needs both places updated.
 */
internal fun CacheChargingPeriodEntity.toModel() = HCChargingPeriod(bootCycleId, startTime, duration, state, seqNumber)

/**
 * Positional arguments, in this order: bootCycleId, duration, state.
 */
internal fun CacheBootCycleStateEntity.toModel() = ExtBootCycleState(bootCycleId, duration, state)

/**
 * contextId and the other device fields are passed in constructor order.
 */
internal fun DeviceDescriptionEntity.toModel() =
    CacheDevice(contextId, serialNumber, side, isPhoneEar, productKey, productVersion)

/**
 * A health profile row maps to weight, height, gender and date of birth, in that order.
 */
internal fun CacheHealthProfileEntity.toModel() = HealthProfile(weight, height, gender, dateOfBirth)
