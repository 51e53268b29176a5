/*
 * Adds an integer flag column to device for version 10, with existing devices getting 1.
 */
package com.galvemex.health.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration9to10 : Migration(9, 10) {
    override fun onMigrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `device` ADD COLUMN `is_initial_analytics_logging_skipped` INTEGER NOT NULL DEFAULT 1")
    }
}
