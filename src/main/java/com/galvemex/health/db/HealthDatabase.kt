/*
 * Declares the Room database that holds device, profile, consent, sample and cache tables for
 * health data, and exposes one DAO getter for each of them. Room reads the entity list and the
 * version from the @Database annotation to build the schema, and it implements the abstract DAO
 * getters. HealthDatabaseHelper builds the shared instance through Room.databaseBuilder, using
 * HEALTH_DB_NAME and the migrations in MigrationInfo, so callers get their DAOs from that instance
 * instead of constructing this class. The companion constants tie the file name and the schema
 * version to both that builder and the annotation.
 */
package com.galvemex.health.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.galvemex.health.db.cache.dao.CacheBootCycleStateDao
import com.galvemex.health.db.cache.dao.CacheChargingPeriodDao
import com.galvemex.health.db.cache.dao.CacheHealthProfileDao
import com.galvemex.health.db.cache.dao.DataSetConsentDao
import com.galvemex.health.db.cache.dao.DataSetContextDao
import com.galvemex.health.db.cache.dao.DeviceDataSetDao
import com.galvemex.health.db.cache.dao.DeviceDescriptionDao
import com.galvemex.health.db.cache.dao.LastReadChargingPeriodDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheActivityTimeDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheAmbientTimeDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheEnergyDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheHeartRateDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheIntervalDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheRunningDistanceDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheStepCountDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheStreamingTimeDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheTemperatureDao
import com.galvemex.health.db.cache.dao.intervallogging.CacheWalkingDistanceDao
import com.galvemex.health.db.cache.dao.usage.CacheUsagePeriodBootTimeDao
import com.galvemex.health.db.cache.dao.usage.CacheUsagePeriodDoubleTapStatsDao
import com.galvemex.health.db.cache.dao.usage.CacheUsagePeriodExerciseMinutesDao
import com.galvemex.health.db.cache.dao.usage.CacheUsagePeriodTimeDao
import com.galvemex.health.db.cache.entity.CacheBootCycleStateEntity
import com.galvemex.health.db.cache.entity.CacheChargingPeriodEntity
import com.galvemex.health.db.cache.entity.CacheHealthProfileEntity
import com.galvemex.health.db.cache.entity.DataSetConsentEntity
import com.galvemex.health.db.cache.entity.DataSetContextEntity
import com.galvemex.health.db.cache.entity.DeviceDataSetEntity
import com.galvemex.health.db.cache.entity.DeviceDescriptionEntity
import com.galvemex.health.db.cache.entity.LastReadChargingPeriodEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheActivityTimeEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheAmbientTimeEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheEnergyEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheHeartRateEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheIntervalEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheRunningDistanceEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheStepCountEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheStreamingTimeEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheTemperatureEntity
import com.galvemex.health.db.cache.entity.intervallogging.CacheWalkingDistanceEntity
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodExerciseMinutesEntity
import com.galvemex.health.db.cache.entity.usage.CacheUsagePeriodTimeEntity
import com.galvemex.health.db.cache.entity.usage.UsagePeriodBootTimeEntity
import com.galvemex.health.db.cache.entity.usage.UsagePeriodDoubleTapStatsEntity
import com.galvemex.health.db.converters.Converters
import com.galvemex.health.db.entity.*
import com.galvemex.health.db.dao.ActivityLevelTimeDao
import com.galvemex.health.db.dao.AmbientTimeDao
import com.galvemex.health.db.dao.BootCycleDao
import com.galvemex.health.db.dao.CurrentIntervalContextDao
import com.galvemex.health.db.dao.DeviceDao
import com.galvemex.health.db.dao.DeviceVariationDao
import com.galvemex.health.db.dao.DistanceDao
import com.galvemex.health.db.dao.EnergyDao
import com.galvemex.health.db.dao.HealthLogCacheStateDao
import com.galvemex.health.db.dao.HealthProfileDao
import com.galvemex.health.db.dao.HeartRateDao
import com.galvemex.health.db.dao.LiveHeartRateDao
import com.galvemex.health.db.dao.LogIntervalDao
import com.galvemex.health.db.dao.SchemaConsentStateDao
import com.galvemex.health.db.dao.StepCountDao
import com.galvemex.health.db.dao.StreamingTimeDao
import com.galvemex.health.db.dao.SyncEnabledStateDao
import com.galvemex.health.db.dao.UsageTimeDao

/**
 * Room database for storing Health data
 */
@Database(
    entities = [
        DeviceEntity::class,
        HealthProfileEntity::class,
        DeviceVariationEntity::class,
        SchemaConsentState::class,
        SyncEnabledStateEntity::class,
        BootCycleEntity::class,
        CacheHealthProfileEntity::class,
        CacheBootCycleStateEntity::class,
        CacheUsagePeriodTimeEntity::class,
        UsagePeriodBootTimeEntity::class,
        CacheUsagePeriodExerciseMinutesEntity::class,
        UsagePeriodDoubleTapStatsEntity::class,
        CacheChargingPeriodEntity::class,
        LastReadChargingPeriodEntity::class,
        UsageTimeEntity::class,
        LogIntervalEntity::class,
        DeviceDataSetEntity::class,
        DataSetConsentEntity::class,
        DataSetContextEntity::class,
        CurrentIntervalContextEntity::class,
        DeviceDescriptionEntity::class,
        HealthLogCacheStateEntity::class,
        CacheIntervalEntity::class,
        StepCountEntity::class,
        DistanceEntity::class,
        EnergyEntity::class,
        HeartRateEntity::class,
        LiveHeartRateEntity::class,
        ActivityLevelTimeEntity::class,
        AmbientTimeEntity::class,
        StreamingTimeEntity::class,
        CacheStepCountEntity::class,
        CacheWalkingDistanceEntity::class,
        CacheRunningDistanceEntity::class,
        CacheEnergyEntity::class,
        CacheTemperatureEntity::class,
        CacheHeartRateEntity::class,
        CacheActivityTimeEntity::class,
        CacheAmbientTimeEntity::class,
        CacheStreamingTimeEntity::class
    ],
    version = HealthDatabase.HEALTH_DB_VERSION,
    exportSchema = true
)
/**
 * Registering Converters at database level lets every entity and DAO here use its conversions.
 * Room needs them for column types it cannot store directly, such as the java.time.LocalDate in
 * CacheHealthProfileEntity. Every class in the entities list becomes a table. Adding or changing
 * an entity without raising HEALTH_DB_VERSION and adding a matching migration leaves installed
 * databases with a schema that Room rejects on open. With exportSchema = true, Room writes a
 * schema file for each version when the build configures a schema location.
 */
@TypeConverters(Converters::class)
internal abstract class HealthDatabase : RoomDatabase() {

    // Room implements each abstract getter below, and a DAO reads and writes only through the
    // database instance it was taken from.
    abstract fun deviceDao(): DeviceDao

    abstract fun deviceVariationDao(): DeviceVariationDao

    abstract fun healthProfileDao(): HealthProfileDao

    // cached non-interval values
    abstract fun bootCycleDao(): BootCycleDao
    // The cache entities here, such as CacheHealthProfileEntity, CacheBootCycleStateEntity and
    // CacheChargingPeriodEntity, tag every row with its device data set through a
    // device_data_set_id column.
    abstract fun cacheHealthProfileDao(): CacheHealthProfileDao
    abstract fun cacheBootCycleStateDao(): CacheBootCycleStateDao
    abstract fun usageTimeDao(): UsageTimeDao
    abstract fun cacheUsagePeriodBootTimeDao(): CacheUsagePeriodBootTimeDao
    abstract fun cacheUsagePeriodExerciseMinutesDao(): CacheUsagePeriodExerciseMinutesDao
    abstract fun cacheUsagePeriodDoubleTapStatsDao(): CacheUsagePeriodDoubleTapStatsDao
    abstract fun cacheChargingPeriodDao(): CacheChargingPeriodDao
    abstract fun lastReadChargingPeriodDao(): LastReadChargingPeriodDao

    // cached interval values
    abstract fun cacheUsagePeriodDao(): CacheUsagePeriodTimeDao
    abstract fun cacheIntervalDao(): CacheIntervalDao

    abstract fun healthLogCacheStateDao(): HealthLogCacheStateDao

    // consent
    abstract fun schemaConsentStateDao(): SchemaConsentStateDao

    abstract fun syncEnabledStateDao(): SyncEnabledStateDao

    // sample entities
    abstract fun stepCountDao(): StepCountDao
    // The sample DAOs here and the cache sample DAOs further down sit over separate entity
    // classes, for example StepCountEntity and CacheStepCountEntity, so each is its own table and
    // a schema change to one does not reach the other.
    abstract fun distanceDao(): DistanceDao
    abstract fun energyDao(): EnergyDao
    abstract fun heartRateDao(): HeartRateDao
    abstract fun liveHeartRateDao(): LiveHeartRateDao
    abstract fun activityLevelTimeDao(): ActivityLevelTimeDao
    abstract fun ambientTimeDao(): AmbientTimeDao
    abstract fun streamingTimeDao(): StreamingTimeDao

    // interval logging
    abstract fun dataSetContextDao(): DataSetContextDao
    abstract fun deviceDataSetDao(): DeviceDataSetDao
    abstract fun currentIntervalContextDao(): CurrentIntervalContextDao
    abstract fun dataSetConsentDao(): DataSetConsentDao
    abstract fun deviceDescriptionDao(): DeviceDescriptionDao
    abstract fun logIntervalDao(): LogIntervalDao

    // cache sample entities
    abstract fun cacheStepCountDao(): CacheStepCountDao
    abstract fun cacheWalkingDistanceDao(): CacheWalkingDistanceDao
    abstract fun cacheRunningDistanceDao(): CacheRunningDistanceDao
    abstract fun cacheEnergyDao(): CacheEnergyDao
    abstract fun cacheTemperatureDao(): CacheTemperatureDao
    abstract fun cacheHeartRateDao(): CacheHeartRateDao
    abstract fun cacheActivityTimeDao(): CacheActivityTimeDao
    abstract fun cacheAmbientTimeDao(): CacheAmbientTimeDao
    abstract fun cacheStreamingTimeDao(): CacheStreamingTimeDao

    // Keeping these values in the companion lets both the annotation and HealthDatabaseHelper read
    // them without an instance.
    companion object {

        /**
         * This is the file name passed to Room.databaseBuilder in HealthDatabaseHelper. Renaming
         * it makes Room open a new, empty file and leaves existing data in the old one.
         */
        const val HEALTH_DB_NAME = "db_health"

        internal const val HEALTH_DB_VERSION = 10

    }
}
