/*
 * Upgrades the schema from version 2 to 3 by rebuilding the device table under new column names.
 * It creates device_tmp, copies each device row into it, then drops the old table and renames the
 * new one in its place. The steps must run in this order, because the copy reads from device
 * before it is dropped.
 */
package com.galvemex.health.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration2to3 : Migration(
    oldVersion = 2,
    newVersion = 3,
) {

    override fun onMigrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
                CREATE TABLE IF NOT EXISTS device_tmp (
                    serial_number TEXT NOT NULL,
                    last_sync_date TEXT,
                    is_sync_enabled INTEGER NOT NULL,
                    fitting_time TEXT,
                    synced_usage_seq_no INTEGER NOT NULL DEFAULT -1,
                    synced_charging_seq_no INTEGER NOT NULL DEFAULT -1,
                    synced_interval_seq_no INTEGER NOT NULL DEFAULT -1,
                    synced_heart_rate_seq_no INTEGER NOT NULL DEFAULT -1,
                    logged_usage_seq_no INTEGER NOT NULL DEFAULT -1,
                    logged_charging_seq_no INTEGER NOT NULL DEFAULT -1,
                    logged_interval_seq_no INTEGER NOT NULL DEFAULT -1,
                    logged_heart_rate_seq_no INTEGER NOT NULL DEFAULT -1,
                    PRIMARY KEY(serial_number)
            )
            """.trimIndent(),
        )

        // The old sequence-number columns map by position onto the four synced_* columns. The
        // logged_* columns are not listed, so every copied row gets -1 for them from their DEFAULT
        // clauses.
        database.execSQL(
            """
            INSERT INTO device_tmp (
                            serial_number,
                            last_sync_date,
                            is_sync_enabled,
                            fitting_time,
                            synced_usage_seq_no,
                            synced_charging_seq_no,
                            synced_interval_seq_no,
                            synced_heart_rate_seq_no
                        )
            SELECT      serial_number,
                        last_sync_date,
                        is_sync_enabled,
                        fitting_time,
                        usage_periods_last_seq_number,
                        charging_periods_last_seq_number,
                        logging_periods_last_seq_number,
                        heart_rate_seq_number
            FROM        device
            """.trimIndent(),
        )

        // The rename can only come after the drop, since the name device must be free. The rebuilt
        // table keeps serial_number as its primary key.
        database.execSQL("DROP TABLE device")
        database.execSQL("ALTER TABLE device_tmp RENAME TO device")
    }

}
