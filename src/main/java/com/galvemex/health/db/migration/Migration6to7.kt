/*
 * Moves the database from version 6 to 7 by adding data_set_consent, whose rows are deleted along
 * with their cache_device_data_sets row. After the table and its data_set_id index exist, all
 * current data set ids are read and each is paired with every schema in
 * HealthSchemasHelper.allSchemas.
 */
package com.galvemex.health.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase
import com.galvemex.health.datalogging.HealthSchemasHelper

internal class Migration6to7 : Migration(6, 7) {
    override fun onMigrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
                CREATE TABLE IF NOT EXISTS `data_set_consent` (
                  `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                  `data_set_id` INTEGER NOT NULL,
                  `schema_id` TEXT NOT NULL,
                  FOREIGN KEY(`data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE
                )
            """
        )
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_data_set_consent_data_set_id` ON `data_set_consent` (`data_set_id`)")

        // Ids are collected into a list inside use, so the cursor is closed before inserts begin;
        // with no data sets nothing is inserted.
        val existingDataSetIds = database.query( "SELECT `cache_data_set_id` FROM `cache_device_data_sets`").use {
            cursor ->
            val dataSetIdColumn = cursor.getColumnIndex("cache_data_set_id")
            val result = mutableListOf<Long>()

            while (cursor.moveToNext()) {
                result += cursor.getLong(dataSetIdColumn)
            }

            return@use result
        }

        // Every existing data set gets a consent row for each known schema
        for (dataSetId in existingDataSetIds) {
            // Two data sets and three schemas give six rows.
            for (schema in HealthSchemasHelper.allSchemas) {
                database.execSQL(
                    " INSERT INTO `data_set_consent` (`data_set_id`, `schema_id`) VALUES (?, ?)",
                    arrayOf(dataSetId, schema)
                )
            }
        }
    }
}
