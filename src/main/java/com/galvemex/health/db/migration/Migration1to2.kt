/*
 * Upgrades the schema from version 1 to 2 by recreating the energy table with a new column set and
 * a foreign key to log_interval.
 */
package com.galvemex.health.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration1to2 : Migration(
    oldVersion = 1,
    newVersion = 2,
) {
    override fun onMigrate(database: SupportSQLiteDatabase) {
        // Dropping first discards every existing energy row, and none of them is copied into the
        // new table.
        database.execSQL("DROP TABLE energy")

        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS energy (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                interval_id INTEGER NOT NULL,
                normal INTEGER NOT NULL,
                resting INTEGER NOT NULL,
                exercise_minutes_automatic INTEGER NOT NULL,
                exercise_minutes_manual INTEGER NOT NULL,
                FOREIGN KEY(interval_id) REFERENCES log_interval(id) ON UPDATE NO ACTION ON DELETE CASCADE )
            """.trimIndent(),
        )

        // Allows at most one energy row per interval; deleting a log_interval row cascades to its
        // energy row.
        database.execSQL(
            "CREATE UNIQUE INDEX IF NOT EXISTS index_energy_interval_id ON energy(interval_id)",
        )
    }
}
