package com.galvemex.health.storage

import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.utils.SimpleCache

// Blocks of storage work that DataStorageImpl runs in one transaction each.

internal fun saveHealthLogTransaction(
    log: HealthLog<*>,
    removeZeros: Boolean,
    storage: DataStorageImpl,
    intervalsCache: SimpleCache<DeviceLogItemContext.Interval, Long>,
    source: Source,
): suspend () -> Unit = { saveHealthLogItems(log, removeZeros, storage, intervalsCache, source) }

/**
 * Deletes the records older versions stored without a start time, with their intervals.
 */
internal fun clearLegacyHealthRecordsTransaction(storage: DataStorageImpl): suspend () -> ClearLegacyHealthRecordsResult = {
    storage.usageTimeRepository.deleteUsageTimeRecordsWithoutStartTime()
    storage.heartRateRepository.deleteHeartRateRecordsWithoutStartTime()
    storage.intervalRepository.deleteIntervalRecordsWithoutStartTime()
    ClearLegacyHealthRecordsResult.RECORDS_CLEARED
}

/**
 * The id of the interval of [context]: as cached, else as stored, else newly stored; cached after.
 */
internal fun lookupIntervalIdTransaction(
    intervalsCache: SimpleCache<DeviceLogItemContext.Interval, Long>,
    context: DeviceLogItemContext,
    storage: DataStorageImpl,
): suspend () -> Long = {
    intervalsCache.find(context.interval)
        ?: storage.getOrCreateIntervalId(context).also { intervalsCache.cache(context.interval, it) }
}

/** Orders log items by when they ended. */
internal fun itemComparator(): Comparator<HealthLog.Item<*>> = compareBy { it.context.reconstructedTime.end }

/** The log without its items whose value is zero. */
@Suppress("UNCHECKED_CAST")
internal fun HealthLog<*>.copyWithoutZeroLogItems(): HealthLog<*> =
    HealthLog(items.filterNot { it.value.isZeroValue } as List<HealthLog.Item<Nothing>>)
