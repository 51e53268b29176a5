/*
 * Moves the database from version 8 to 9 by adding a text source column to eight data tables, one
 * ALTER statement per table.
 */
package com.galvemex.health.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration8to9 : Migration(8, 9) {
    override fun onMigrate(database: SupportSQLiteDatabase) {
        // A NOT NULL column added to a table that may hold rows needs a default, so every existing
        // row reads EXTERNAL.
        database.execSQL("ALTER TABLE `step_count` ADD COLUMN `source` TEXT NOT NULL DEFAULT \"EXTERNAL\"")
        database.execSQL("ALTER TABLE `distance` ADD COLUMN `source` TEXT NOT NULL DEFAULT \"EXTERNAL\"")
        database.execSQL("ALTER TABLE `streaming_time` ADD COLUMN `source` TEXT NOT NULL DEFAULT \"EXTERNAL\"")
        database.execSQL("ALTER TABLE `activity_level_time` ADD COLUMN `source` TEXT NOT NULL DEFAULT \"EXTERNAL\"")
        database.execSQL("ALTER TABLE `ambient_time` ADD COLUMN `source` TEXT NOT NULL DEFAULT \"EXTERNAL\"")
        database.execSQL("ALTER TABLE `energy` ADD COLUMN `source` TEXT NOT NULL DEFAULT \"EXTERNAL\"")
        database.execSQL("ALTER TABLE `usage_time` ADD COLUMN `source` TEXT NOT NULL DEFAULT \"EXTERNAL\"")
        database.execSQL("ALTER TABLE `heart_rate` ADD COLUMN `source` TEXT NOT NULL DEFAULT \"EXTERNAL\"")
    }
}
