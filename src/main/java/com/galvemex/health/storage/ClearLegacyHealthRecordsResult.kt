package com.galvemex.health.storage

import com.galvemex.health.storage.reader.DataStorage

/**
 * Whether clearing health records stored without a start time, as older versions did, found any.
 */
enum class ClearLegacyHealthRecordsResult {
    RECORDS_CLEARED,
    RECORDS_NOT_FOUND,
}

/**
 * Whether the first analytics upload of the device is to be skipped.
 */
internal suspend fun DataStorage.isInitialAnalyticsSkipped(serialNumber: String): Boolean =
    getInitialAnalyticsSkipState(setOf(serialNumber))[serialNumber] ?: false
