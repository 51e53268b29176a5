/*
 * Saves each value of a health log through the storage, optionally dropping zero items first.
 */
package com.galvemex.health.storage

import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.Source
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.utils.SimpleCache

internal suspend fun saveHealthLogItems(
    log: HealthLog<*>,
    removeZeros: Boolean,
    storage: DataStorageImpl,
    intervalsCache: SimpleCache<DeviceLogItemContext.Interval, Long>,
    source: Source,
) {
    // With removeZeros false, the original log is used unchanged.
    val filtered = if (removeZeros) log.copyWithoutZeroLogItems() else log
    // Items are grouped by context so each value is saved with its own context, with groups in
    // first-seen order.
    filtered.items.groupBy { it.context }
        .mapValues { it.value.map { item -> item.value } }
        .forEach { (context, items) ->
            items.forEach { storage.saveLogItem(it as HealthValue, context, intervalsCache, source) }
        }
}
