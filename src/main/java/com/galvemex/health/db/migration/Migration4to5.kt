/*
 * Upgrades the schema from version 4 to 5 by adding current_interval_contexts, which links a
 * device serial number to an interval_id for each logging_type. Deleting a device row cascades to
 * its contexts.
 */
package com.galvemex.health.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration4to5 : Migration(
    oldVersion = 4,
    newVersion = 5,
) {

    override fun onMigrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS current_interval_contexts (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                device_id TEXT NOT NULL,
                interval_id INTEGER NOT NULL,
                logging_type TEXT NOT NULL,
                FOREIGN KEY(device_id) REFERENCES device(serial_number) ON UPDATE NO ACTION ON DELETE CASCADE
            )
            """.trimIndent(),
        )
        // At most one context can exist for each pair of device and logging_type.
        database.execSQL(
            """
            CREATE UNIQUE INDEX IF NOT EXISTS index_current_interval_context
                ON current_interval_contexts(device_id, logging_type)
            """.trimIndent(),
        )
    }
}
