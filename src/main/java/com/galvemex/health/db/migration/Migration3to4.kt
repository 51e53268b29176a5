/*
 * Upgrades the schema from version 3 to 4 by adding a sync_enabled_state table that records each
 * sync_state value with a changed_at text timestamp.
 */
package com.galvemex.health.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration3to4 : Migration(
    oldVersion = 3,
    newVersion = 4,
) {

    override fun onMigrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS sync_enabled_state (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                sync_state TEXT NOT NULL,
                changed_at TEXT NOT NULL
            )
            """.trimIndent(),
        )
        // The index is unique on changed_at, so a second row with the same timestamp text is
        // rejected.
        database.execSQL(
            """
            CREATE UNIQUE INDEX IF NOT EXISTS index_sync_enabled_state_changed_at
                ON sync_enabled_state(changed_at)
            """.trimIndent(),
        )
    }
}
