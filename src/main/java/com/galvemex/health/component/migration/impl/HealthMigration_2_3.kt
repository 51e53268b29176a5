package com.galvemex.health.component.migration.impl

import com.galvemex.health.component.migration.HealthMigration
import com.galvemex.health.storage.reader.DataStorage

/**
 * Moves the sync switch from the preferences, where version 2 kept it, into the database with its
 * history; a state the database already has is kept.
 */
object HealthMigration_2_3 : HealthMigration(
    startVersion = 2,
    endVersion = 3
) {
    @Suppress("DEPRECATION")
    override suspend fun migrate(dataStorage: DataStorage) {
        if (!dataStorage.isSyncEnabledStateExists()) {
            dataStorage.setSyncEnabledState(dataStorage.getPrefsSyncEnabledState())
        }
        dataStorage.removeSyncEnabledStatePref()
    }
}
