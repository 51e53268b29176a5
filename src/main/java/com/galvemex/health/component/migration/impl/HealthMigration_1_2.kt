/*
 * Clears legacy health records once, behind a flag kept in storage. The flag is checked first, so
 * a rerun only logs and returns. The flag is set only after clearing returns, so if clearing
 * throws, the flag stays unset.
 */
package com.galvemex.health.component.migration.impl

import com.galvemex.health.component.migration.HealthMigration
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.storage.ClearLegacyHealthRecordsResult
import com.galvemex.health.storage.reader.DataStorage

/**
 * Clears legacy health records when migrating from version 1 to 2.
 */
object HealthMigration_1_2 : HealthMigration(
    startVersion = 1,
    endVersion = 2
) {
    override suspend fun migrate(
        dataStorage: DataStorage
    ) {
        if (dataStorage.isLegacyHealthRecordsCleared()) {
            logD(TAG, DebugMessage.publicMessage("Skipping auto legacy health records removal because they were previously removed."))
            return
        }

        val result = dataStorage.clearLegacyHealthRecords()

        // Both outcomes count as done: each is only logged, and the flag is set afterward either
        // way.
        when (result) {
            ClearLegacyHealthRecordsResult.RECORDS_CLEARED -> {
                logD(TAG, DebugMessage.publicMessage("Legacy health records removed."))
            }

            ClearLegacyHealthRecordsResult.RECORDS_NOT_FOUND -> {
                logD(TAG, DebugMessage.publicMessage("Legacy health records not found."))
            }
        }

        dataStorage.setLegacyHealthRecordsCleared()
    }

    private const val TAG = "HCMigration_1_2"
}
