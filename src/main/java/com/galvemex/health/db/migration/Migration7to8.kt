/*
 * Moves the database from version 7 to 8 by creating an empty schema_consent_state table holding a
 * sequence number and two integer flags per device and schema.
 */
package com.galvemex.health.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration7to8 : Migration(7, 8) {
    override fun onMigrate(database: SupportSQLiteDatabase) {
        // Changing a device serial_number updates these rows, and deleting the device removes
        // them.
        database.execSQL(
            """
               CREATE TABLE IF NOT EXISTS `schema_consent_state` (
                 `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                 `device_serial_number` TEXT NOT NULL,
                 `schema_id` TEXT NOT NULL,
                 `sequence_number` INTEGER NOT NULL,
                 `is_consented` INTEGER NOT NULL,
                 `should_bump_sequence_number` INTEGER NOT NULL,
                 FOREIGN KEY(`device_serial_number`) REFERENCES `device`(`serial_number`) ON UPDATE CASCADE ON DELETE CASCADE
               )
            """
        )
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_schema_sequence_number_device_serial_number` ON `schema_consent_state` (`device_serial_number`)")
        // The unique index allows at most one row per device serial and schema id pair, so a
        // second plain insert for the same pair fails.
        database.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_schema_sequence_number_device_serial_number_schema_id` ON `schema_consent_state` (`device_serial_number`, `schema_id`)"
        )
    }
}
