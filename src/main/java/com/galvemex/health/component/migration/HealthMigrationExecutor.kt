/*
 * Brings stored data up to HealthConfig.VERSION by running each listed migration whose range lies
 * inside the gap from the stored version to the target, then saving the target. Migrations run in
 * list order; if one throws, the exception escapes before the version is saved.
 */
package com.galvemex.health.component.migration

import com.galvemex.health.component.HealthConfig
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.storage.reader.DataStorage

internal class HealthMigrationExecutor(
    private val storage: DataStorage,
    private val migrations: List<HealthMigration>
) {

    suspend fun migrate() {
        val currentVersion = storage.getComponentVersion().toInt().let {
            // A stored 0 counts as 1, so a migration starting at 1 still qualifies.
            if (it == 0) 1 else it
        }
        val targetVersion = HealthConfig.VERSION

        if (currentVersion == targetVersion) {
            return
        }

        logD(TAG, DebugMessage.publicMessage("Starting migration from version $currentVersion to $targetVersion..."))

        // For example, current 1 and target 3 keep 1→2 and 2→3 but drop 0→1 and 3→4.
        migrations
            .filter { it.startVersion >= currentVersion && it.endVersion <= targetVersion }
            .forEach { it.execute(storage) }

        storage.setComponentVersion(targetVersion)

        logD(TAG, DebugMessage.publicMessage("Migration from version $currentVersion to $targetVersion is completed."))
    }

    companion object {
        private const val TAG = "HealthMigrationExecutor"
    }
}
