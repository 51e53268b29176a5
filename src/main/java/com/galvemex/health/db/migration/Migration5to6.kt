/*
 * Upgrades the local SQLite schema from version 5 to 6 by creating a set of cache tables and
 * filling one of them from the existing device table. Almost every new table hangs off
 * cache_device_data_sets through a device_data_set_id foreign key with ON DELETE CASCADE and an
 * index on that column, so deleting one data-set row clears every cached reading tied to it.
 * cache_data_set_contexts gets a unique (device_serial_number, type) index, and
 * last_read_charging_periods uses that pair as its composite foreign key. onMigrate fixes the
 * order of the steps: the contexts table must exist before executeDeviceContextMigration copies
 * device rows into it, once for SYNC and once for READ.
 */
package com.galvemex.health.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase
import com.galvemex.health.model.cache.DataSetContext.Type

/**
 * Holds no state of its own; all work happens in onMigrate, which sends each statement through
 * execSQL on the database it is given, with no bound arguments.
 */
internal class Migration5to6 : Migration(5, 6) {
    override fun onMigrate(database: SupportSQLiteDatabase) {
        // The parent table is created first, and every child table below points at it. SQLite only
        // resolves foreign key targets when rows are written, not when a table is created, so the
        // database itself does not enforce the order in which these tables are created.
        createCacheDeviceDataSets(database)
        createCacheDeviceDescriptions(database)

        createCacheBootCycleStates(database)
        // Must run before the two executeDeviceContextMigration calls, whose INSERT would fail
        // with "no such table" otherwise. Its unique index must also exist before any row is
        // written to last_read_charging_periods, because SQLite requires a referenced parent key
        // to be a primary key or covered by a unique index.
        createCacheDataSetContexts(database)
        createLastReadChargingPeriods(database)
        createCacheHealthProfile(database)
        createCacheChargingPeriods(database)

        // SYNC and READ each receive their own copy of every qualifying device row. The unique
        // index allows this because the (serial, type) pair differs between the two passes. For
        // example, a device with serial A1 yields one row (A1, SYNC) and one row (A1, READ), both
        // carrying the same dates and sequence numbers.
        executeDeviceContextMigration(database, Type.SYNC)
        executeDeviceContextMigration(database, Type.READ)

        // From here to createCacheTemperature every table is an independent child of
        // cache_device_data_sets, so their creation order among themselves carries no dependency.
        createCacheUsagePeriodTime(database)
        createCacheUsagePeriodBootTime(database)
        createCacheUsagePeriodDoubleTapStats(database)
        createCacheUsagePeriodExerciseMinutes(database)
        createCacheActivityTime(database)
        createCacheAmbientTime(database)
        createCacheEnergy(database)
        createCacheWalkingDistance(database)
        createCacheRunningDistance(database)
        createCacheStepCount(database)
        createCacheStreamingTime(database)
        createCacheUsageTime(database)

        createCacheHeartRate(database)
        createCacheTemperature(database)
    }

    /*
      CacheDeviceDataSets
     */
    private fun createCacheDeviceDataSets(database: SupportSQLiteDatabase) {
        // cache_data_set_id is the key that every child device_data_set_id refers to.
        // AUTOINCREMENT stops SQLite from handing out the id of a deleted row again, so a leftover
        // child id cannot match a newer data set. read_at and fitting_date are TEXT, so
        // comparisons on them are string comparisons.
        database.execSQL(
            """
                CREATE TABLE IF NOT EXISTS cache_device_data_sets (
                    cache_data_set_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    identifier TEXT NOT NULL,
                    read_at TEXT NOT NULL,
                    fitting_date TEXT NOT NULL
                )""".trimIndent()
        )
    }


    /*
      CacheDeviceDescription
     */
    private fun createCacheDeviceDescriptions(database: SupportSQLiteDatabase) {
        // context_id is plain TEXT with no foreign key, so nothing in the database ties it to
        // cache_data_set_contexts. SQLite has no boolean type, so is_phone_ear is stored as an
        // integer.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS cache_device_descriptions (
                cached_device_description_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                device_data_set_id INTEGER NOT NULL,
                context_id TEXT NOT NULL,
                serial_number TEXT NOT NULL,
                is_phone_ear INTEGER NOT NULL,
                side TEXT NOT NULL,
                product_key TEXT NOT NULL,
                product_version TEXT NOT NULL,
                FOREIGN KEY(device_data_set_id) REFERENCES cache_device_data_sets(cache_data_set_id) ON UPDATE NO ACTION ON DELETE CASCADE
            )""".trimIndent()
        )

        // SQLite does not index child key columns on its own. Without this index, every delete of
        // a cache_device_data_sets row would scan this whole table to apply the cascade, and the
        // same holds for the matching index after each later table.
        database.execSQL(
            """
            CREATE INDEX IF NOT EXISTS index_cache_device_descriptions_device_data_set_id
                ON cache_device_descriptions(device_data_set_id)""".trimIndent()
        )
    }


    /*
      CacheBootCycleState
     */
    private fun createCacheBootCycleStates(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
                CREATE TABLE IF NOT EXISTS cache_boot_cycle_states (
                    cache_boot_cycle_state_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    device_data_set_id INTEGER NOT NULL,
                    boot_cycle_id INTEGER NOT NULL,
                    duration INTEGER NOT NULL,
                    charging_state TEXT NOT NULL,
                    FOREIGN KEY(device_data_set_id) REFERENCES cache_device_data_sets(cache_data_set_id) ON UPDATE NO ACTION ON DELETE CASCADE
                )""".trimIndent()
        )

        // Index names follow the pattern index_<table>_<column>. IF NOT EXISTS matches on the name
        // alone, so an existing index with the same name but different columns would be kept as it
        // is.
        database.execSQL(
            """
                CREATE INDEX IF NOT EXISTS index_cache_boot_cycle_states_device_data_set_id
                    ON cache_boot_cycle_states(device_data_set_id)""".trimIndent()
        )
    }


    /*
      DataSetContext
     */
    private fun createCacheDataSetContexts(database: SupportSQLiteDatabase) {
        // Unlike the data-set children, this table has no foreign key. Its rows are keyed by
        // device_serial_number and type, and the four seq_no columns are NOT NULL with no default,
        // so every insert must supply all of them, as the seeding INSERT does from the device
        // table.
        database.execSQL(
            """
                CREATE TABLE IF NOT EXISTS cache_data_set_contexts (
                    cache_data_set_context_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    device_serial_number TEXT NOT NULL,
                    fitting_date TEXT NOT NULL,
                    read_at TEXT NOT NULL,
                    charging_seq_no INTEGER NOT NULL,
                    usage_seq_no INTEGER NOT NULL,
                    interval_seq_no INTEGER NOT NULL,
                    heart_rate_seq_no INTEGER NOT NULL,
                    type TEXT NOT NULL
                )""".trimIndent()
        )

        // Because the pair is unique, a second row for the same serial and type fails with a
        // constraint error instead of adding a duplicate. This index is also what lets
        // last_read_charging_periods name these two columns as its foreign key target. Unlike the
        // other indexes, its name carries no column suffix.
        database.execSQL(
            """
            CREATE UNIQUE INDEX IF NOT EXISTS index_cache_data_set_contexts
                ON cache_data_set_contexts(device_serial_number, type)""".trimIndent()
        )
    }


    /*
      CacheHealthProfile
     */
    private fun createCacheHealthProfile(database: SupportSQLiteDatabase) {
        // weight and height are REAL, so they keep fractional values. date_of_birth is TEXT, so
        // any range or ordering query on it compares strings, and whether that order is
        // chronological depends on the format that writers use.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS cache_health_profiles (
                cached_health_profile_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                device_data_set_id INTEGER NOT NULL,
                weight REAL NOT NULL,
                height REAL NOT NULL,
                gender TEXT NOT NULL,
                date_of_birth TEXT NOT NULL,
                FOREIGN KEY(device_data_set_id) REFERENCES cache_device_data_sets(cache_data_set_id) ON UPDATE NO ACTION ON DELETE CASCADE
            )""".trimIndent()
        )

        database.execSQL(
            """
            CREATE INDEX IF NOT EXISTS index_cache_health_profiles_device_data_set_id
                ON cache_health_profiles(device_data_set_id)""".trimIndent()
        )
    }

    /*
      CacheChargingPeriod
     */
    private fun createCacheChargingPeriods(database: SupportSQLiteDatabase) {
        // Each charging period carries its own sequence_number alongside boot_cycle_id, start_time
        // and duration. state is TEXT with no CHECK constraint, so the database accepts any string
        // that writers store for it.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS cache_charging_periods (
                cache_charging_period_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                device_data_set_id INTEGER NOT NULL,
                boot_cycle_id INTEGER NOT NULL,
                start_time INTEGER NOT NULL,
                duration INTEGER NOT NULL,
                state TEXT NOT NULL,
                sequence_number INTEGER NOT NULL,
                FOREIGN KEY(device_data_set_id) REFERENCES cache_device_data_sets(cache_data_set_id) ON UPDATE NO ACTION ON DELETE CASCADE
            )""".trimIndent()
        )

        database.execSQL(
            """
            CREATE INDEX IF NOT EXISTS index_cache_charging_periods_device_data_set_id
                ON cache_charging_periods(device_data_set_id)""".trimIndent()
        )
    }


    /*
      UsagePeriodTime
     */
    private fun createCacheUsagePeriodTime(database: SupportSQLiteDatabase) {
        // This table has exactly the same columns as cache_usage_time, created further down. They
        // remain separate tables, so a row written to one is never visible through the other.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS cache_usage_period_time (
                cache_usage_period_time_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                device_data_set_id INTEGER NOT NULL,
                boot_cycle_id INTEGER NOT NULL,
                start_time INTEGER NOT NULL,
                duration INTEGER NOT NULL,
                sequence_number INTEGER NOT NULL,
                FOREIGN KEY(device_data_set_id) REFERENCES cache_device_data_sets(cache_data_set_id) ON UPDATE NO ACTION ON DELETE CASCADE
            )""".trimIndent()
        )

        // Written as a single-line string with no trimIndent, this produces the same kind of index
        // as the multi-line form used elsewhere, because SQLite ignores the extra whitespace and
        // the space before the column list.
        database.execSQL(
            "CREATE INDEX IF NOT EXISTS index_cache_usage_period_time_device_data_set_id ON cache_usage_period_time (device_data_set_id)"
        )
    }


    /*
      UsagePeriodBootTime
     */
    private fun createCacheUsagePeriodBootTime(database: SupportSQLiteDatabase) {
        // The only value column is time, next to the sequence_number that every later reading
        // table also carries; all three non-key columns are NOT NULL with no default.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS cache_usage_period_boot_time (
                cache_usage_period_boot_time_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                device_data_set_id INTEGER NOT NULL,
                time INTEGER NOT NULL,
                sequence_number INTEGER NOT NULL,
                FOREIGN KEY(device_data_set_id) REFERENCES cache_device_data_sets(cache_data_set_id) ON UPDATE NO ACTION ON DELETE CASCADE
            )""".trimIndent()
        )

        database.execSQL(
            "CREATE INDEX IF NOT EXISTS index_cache_usage_period_boot_time_device_data_set_id ON cache_usage_period_boot_time (device_data_set_id)"
        )
    }


    /*
      UsagePeriodDoubleTapStats
     */
    private fun createCacheUsagePeriodDoubleTapStats(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS cache_usage_period_double_tap_stats (
                cache_usage_period_double_tap_stats_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                device_data_set_id INTEGER NOT NULL,
                count INTEGER NOT NULL,
                accumulated_latency INTEGER NOT NULL,
                sequence_number INTEGER NOT NULL,
                FOREIGN KEY(device_data_set_id) REFERENCES cache_device_data_sets(cache_data_set_id) ON UPDATE NO ACTION ON DELETE CASCADE
            )""".trimIndent()
        )

        database.execSQL(
            "CREATE INDEX IF NOT EXISTS index_cache_usage_period_double_tap_stats_device_data_set_id ON cache_usage_period_double_tap_stats (device_data_set_id)"
        )
    }


    /*
      UsagePeriodExerciseMinutes
     */
    private fun createCacheUsagePeriodExerciseMinutes(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS cache_usage_period_exercise_minutes (
                cache_usage_period_exercise_minutes_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                device_data_set_id INTEGER NOT NULL,
                moderate_manual INTEGER NOT NULL,
                moderate_automatic INTEGER NOT NULL,
                vigorous_manual INTEGER NOT NULL,
                vigorous_automatic INTEGER NOT NULL,
                sequence_number INTEGER NOT NULL,
                FOREIGN KEY(device_data_set_id) REFERENCES cache_device_data_sets(cache_data_set_id) ON UPDATE NO ACTION ON DELETE CASCADE
            )""".trimIndent()
        )

        database.execSQL(
            "CREATE INDEX IF NOT EXISTS index_cache_usage_period_exercise_minutes_device_data_set_id ON cache_usage_period_exercise_minutes (device_data_set_id)"
        )
    }


    /*
      ActivityTime
     */
    private fun createCacheActivityTime(database: SupportSQLiteDatabase) {
        // From here on, identifiers are wrapped in backticks. SQLite treats a backticked name the
        // same as the bare name, so queries can address these tables and columns without quoting.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `cache_activity_time` (
                `cache_activity_time_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `device_data_set_id` INTEGER NOT NULL,
                `no_activity` INTEGER NOT NULL,
                `low_activity` INTEGER NOT NULL,
                `medium_activity` INTEGER NOT NULL,
                `high_activity` INTEGER NOT NULL,
                `off_body_detection` INTEGER NOT NULL,
                `recumbent_position` INTEGER NOT NULL,
                `upright_position` INTEGER NOT NULL,
                `sequence_number` INTEGER NOT NULL,
                FOREIGN KEY(`device_data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE
            )""".trimIndent()
        )

        database.execSQL(
            """
            CREATE INDEX IF NOT EXISTS `index_cache_activity_time_device_data_set_id`
                ON `cache_activity_time`(`device_data_set_id`)""".trimIndent()
        )
    }


    /*
      AmbientTime
     */
    private fun createCacheAmbientTime(database: SupportSQLiteDatabase) {
        // All nine value columns, from speech_in_quiet through input_level plus sequence_number,
        // are NOT NULL with no default, so any insert must supply every one of them.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `cache_ambient_time` (
                `cache_ambient_time_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `device_data_set_id` INTEGER NOT NULL,
                `speech_in_quiet` INTEGER NOT NULL,
                `quiet` INTEGER NOT NULL,
                `speech_in_noise` INTEGER NOT NULL,
                `noise` INTEGER NOT NULL,
                `reverberant_speech` INTEGER NOT NULL,
                `in_car` INTEGER NOT NULL,
                `music` INTEGER NOT NULL,
                `input_level` INTEGER NOT NULL,
                `sequence_number` INTEGER NOT NULL,
                FOREIGN KEY(`device_data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE
            )""".trimIndent()
        )

        database.execSQL(
            """
            CREATE INDEX IF NOT EXISTS `index_cache_ambient_time_device_data_set_id`
                ON `cache_ambient_time`(`device_data_set_id`)""".trimIndent()
        )
    }

    /*
      Energy
     */
    private fun createCacheEnergy(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `cache_energy` (
                `cache_energy_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `device_data_set_id` INTEGER NOT NULL,
                `normal` INTEGER NOT NULL,
                `resting` INTEGER NOT NULL,
                `exercise_minutes_automatic` INTEGER NOT NULL,
                `exercise_minutes_manual` INTEGER NOT NULL,
                `sequence_number` INTEGER NOT NULL,
                FOREIGN KEY(`device_data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE
            )""".trimIndent()
        )

        database.execSQL("CREATE INDEX IF NOT EXISTS `index_cache_energy_device_data_set_id` ON `cache_energy`(`device_data_set_id`)")
    }


    /*
      RunningDistance
     */
    private fun createCacheRunningDistance(database: SupportSQLiteDatabase) {
        // Running distance and walking distance are two single-value tables with the same shape.
        // onMigrate creates the walking table before this one, though neither depends on the
        // other.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `cache_running_distance` (
                `cache_running_distance_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `device_data_set_id` INTEGER NOT NULL,
                `running_distance` INTEGER NOT NULL,
                `sequence_number` INTEGER NOT NULL,
                FOREIGN KEY(`device_data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE
            )""".trimIndent()
        )

        database.execSQL(
            """
            CREATE INDEX IF NOT EXISTS `index_cache_running_distance_device_data_set_id`
                ON `cache_running_distance`(`device_data_set_id`)""".trimIndent()
        )
    }


    /*
      StepCount
     */
    private fun createCacheStepCount(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `cache_step_count` (
                `cache_step_count_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `device_data_set_id` INTEGER NOT NULL,
                `low_activity` INTEGER NOT NULL,
                `medium_activity` INTEGER NOT NULL,
                `high_activity` INTEGER NOT NULL,
                `sequence_number` INTEGER NOT NULL,
                FOREIGN KEY(`device_data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE
            )""".trimIndent()
        )

        database.execSQL(
            """
            CREATE INDEX IF NOT EXISTS `index_cache_step_count_device_data_set_id`
                ON `cache_step_count`(`device_data_set_id`)""".trimIndent()
        )
    }

    /*
      StreamingTime
     */
    private fun createCacheStreamingTime(database: SupportSQLiteDatabase) {
        // Seven per-source columns plus sequence_number make eight NOT NULL integers with no
        // defaults, so a writer has to provide a value, even zero, for every source in each row.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `cache_streaming_time` (
                `cache_streaming_time_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `device_data_set_id` INTEGER NOT NULL,
                `media_streamer` INTEGER NOT NULL,
                `bt_a2dp` INTEGER NOT NULL,
                `bt_hfp_phone` INTEGER NOT NULL,
                `bt_hfp_voice_assistance` INTEGER NOT NULL,
                `roger_school` INTEGER NOT NULL,
                `roger_adult` INTEGER NOT NULL,
                `airstream_mic` INTEGER NOT NULL,
                `sequence_number` INTEGER NOT NULL,
                FOREIGN KEY(`device_data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE
            )""".trimIndent()
        )

        database.execSQL(
            """
            CREATE INDEX IF NOT EXISTS `index_cache_streaming_time_device_data_set_id`
                ON `cache_streaming_time`(`device_data_set_id`)""".trimIndent()
        )
    }


    /*
      UsageTime
     */
    private fun createCacheUsageTime(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `cache_usage_time` (
                `cache_usage_time_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `device_data_set_id` INTEGER NOT NULL,
                `boot_cycle_id` INTEGER NOT NULL,
                `start_time` INTEGER NOT NULL,
                `duration` INTEGER NOT NULL,
                `sequence_number` INTEGER NOT NULL,
                FOREIGN KEY(`device_data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE
            )""".trimIndent()
        )

        database.execSQL(
            """
            CREATE INDEX IF NOT EXISTS `index_cache_usage_time_device_data_set_id`
                ON `cache_usage_time`(`device_data_set_id`)""".trimIndent()
        )
    }


    /*
      WalkingDistance
     */
    private fun createCacheWalkingDistance(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `cache_walking_distance` (
                `cache_walking_distance_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `device_data_set_id` INTEGER NOT NULL,
                `walking_distance` INTEGER NOT NULL,
                `sequence_number` INTEGER NOT NULL,
                FOREIGN KEY(`device_data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE
            )""".trimIndent()
        )

        database.execSQL(
            """
            CREATE INDEX IF NOT EXISTS `index_cache_walking_distance_device_data_set_id`
                ON `cache_walking_distance`(`device_data_set_id`)""".trimIndent()
        )
    }


    /*
     * Migration functions intended to create 2 default data set contexts for type SYNC and READ.
     */
    private fun executeDeviceContextMigration(database: SupportSQLiteDatabase, type: Type) {
        // The column list puts usage before charging, while the table declares charging first.
        // SQLite pairs insert columns with SELECT expressions by position, so synced_usage_seq_no
        // lands in usage_seq_no, and the two lists must stay aligned. The type name and the
        // UNKNOWN marker are spliced into the SQL text through toSqlString. The WHERE clause also
        // drops rows with a NULL serial, because != never matches NULL. If device held two rows
        // with the same serial, the unique index would reject the whole statement.
        database.execSQL(
            """
                INSERT INTO     cache_data_set_contexts(
                                    device_serial_number,
                                    fitting_date,
                                    read_at,
                                    usage_seq_no,
                                    charging_seq_no,
                                    interval_seq_no,
                                    heart_rate_seq_no,
                                    type
                                )
                SELECT          serial_number,
                                fitting_time,
                                last_sync_date,
                                synced_usage_seq_no,
                                synced_charging_seq_no,
                                synced_interval_seq_no,
                                synced_heart_rate_seq_no,
                                ${type.name.toSqlString()} AS type
                FROM            device
                WHERE           serial_number != ${"UNKNOWN".toSqlString()}
                AND             fitting_time IS NOT NULL
                AND             last_sync_date IS NOT NULL
            """.trimIndent()
        )
    }

    /*
      Heart rate
     */
    private fun createCacheHeartRate(database: SupportSQLiteDatabase) {
        // Like the charging and usage-time rows, each heart-rate row carries its own boot_cycle_id
        // and start_time. measurement_mode is the only TEXT value column in this table, while
        // heart_rate and quality_factor are declared INTEGER.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `cache_heart_rate` (
                `cache_heart_rate_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `device_data_set_id` INTEGER NOT NULL,
                `boot_cycle_id` INTEGER NOT NULL,
                `start_time` INTEGER NOT NULL,
                `heart_rate` INTEGER NOT NULL,
                `quality_factor` INTEGER NOT NULL,
                `measurement_mode` TEXT NOT NULL,
                `sequence_number` INTEGER NOT NULL,
                FOREIGN KEY(`device_data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE
            )""".trimIndent()
        )

        database.execSQL(
            """
            CREATE INDEX IF NOT EXISTS `index_cache_heart_rate_device_data_set_id`
                ON `cache_heart_rate` (`device_data_set_id`)""".trimIndent()
        )
    }


    /*
      Temperature
     */
    private fun createCacheTemperature(database: SupportSQLiteDatabase) {
        // temperature_bte and temperature_ite are separate NOT NULL integers, so every row must
        // carry both readings together with its sequence_number.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `cache_temperature` (
                `cache_temperature_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `device_data_set_id` INTEGER NOT NULL,
                `temperature_bte` INTEGER NOT NULL,
                `temperature_ite` INTEGER NOT NULL,
                `sequence_number` INTEGER NOT NULL,
                FOREIGN KEY(`device_data_set_id`) REFERENCES `cache_device_data_sets`(`cache_data_set_id`) ON UPDATE NO ACTION ON DELETE CASCADE
            )""".trimIndent()
        )

        database.execSQL(
            """
            CREATE INDEX IF NOT EXISTS `index_cache_temperature_device_data_set_id`
                ON `cache_temperature` (`device_data_set_id`)""".trimIndent()
        )
    }

    /*
      LastReadChargingPeriods
     */
    private fun createLastReadChargingPeriods(database: SupportSQLiteDatabase) {
        // There is no surrogate id here: the composite primary key allows at most one row per
        // device serial and context type, so recording a newer period for the same pair needs an
        // update or a replacing insert rather than a plain insert. While foreign keys are
        // enforced, a matching cache_data_set_contexts row must exist first, and deleting that
        // context removes this row through the cascade.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `last_read_charging_periods` (
                `device_serial_number` TEXT NOT NULL,
                `data_set_context_type` TEXT NOT NULL,
                `boot_cycle_id` INTEGER NOT NULL,
                `start_time` INTEGER NOT NULL,
                `duration` INTEGER NOT NULL,
                `state` TEXT NOT NULL,
                `sequence_number` INTEGER NOT NULL,
                PRIMARY KEY(`device_serial_number`, `data_set_context_type`),
                FOREIGN KEY(`device_serial_number`, `data_set_context_type`)
                    REFERENCES `cache_data_set_contexts`(`device_serial_number`, `type`)
                    ON UPDATE NO ACTION ON DELETE CASCADE
            )""".trimIndent()
        )
    }
}
