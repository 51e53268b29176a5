/*
 * Builds the cache repositories from a single HealthDatabase, handing each repository the DAO or
 * DAOs it reads and writes. Every repository is created eagerly while the constructor runs. As a
 * result, one instance of this class holds one repository per property and returns that same
 * object on every access. Constructing a second instance builds a second, separate set of
 * repository objects over whatever DAOs the database hands out.
 */
package com.galvemex.health.cache

import com.galvemex.health.cache.repository.CacheBootCycleStateRepository
import com.galvemex.health.cache.repository.CacheBootCycleStateRepositoryImpl
import com.galvemex.health.cache.repository.CacheChargingPeriodRepository
import com.galvemex.health.cache.repository.CacheChargingPeriodRepositoryImpl
import com.galvemex.health.cache.repository.CacheHealthProfileRepository
import com.galvemex.health.cache.repository.CacheHealthProfileRepositoryImpl
import com.galvemex.health.cache.repository.DataSetConsentsRepository
import com.galvemex.health.cache.repository.DataSetContextRepository
import com.galvemex.health.cache.repository.DataSetContextRepositoryImpl
import com.galvemex.health.cache.repository.DeviceDataSetRepository
import com.galvemex.health.cache.repository.DeviceDataSetRepositoryImpl
import com.galvemex.health.cache.repository.DeviceDescriptionRepository
import com.galvemex.health.cache.repository.DeviceDescriptionRepositoryImpl
import com.galvemex.health.cache.repository.LastReadChargingPeriodRepository
import com.galvemex.health.cache.repository.LastReadChargingPeriodRepositoryImpl
import com.galvemex.health.cache.repository.intervallogging.CacheActivityTimeRepository
import com.galvemex.health.cache.repository.intervallogging.CacheActivityTimeRepositoryImpl
import com.galvemex.health.cache.repository.intervallogging.CacheAmbientTimeRepository
import com.galvemex.health.cache.repository.intervallogging.CacheAmbientTimeRepositoryImpl
import com.galvemex.health.cache.repository.intervallogging.CacheEnergyRepository
import com.galvemex.health.cache.repository.intervallogging.CacheEnergyRepositoryImpl
import com.galvemex.health.cache.repository.intervallogging.CacheHeartRateRepository
import com.galvemex.health.cache.repository.intervallogging.CacheHeartRateRepositoryImpl
import com.galvemex.health.cache.repository.intervallogging.CacheIntervalRepository
import com.galvemex.health.cache.repository.intervallogging.CacheIntervalRepositoryImpl
import com.galvemex.health.cache.repository.intervallogging.CacheRunningDistanceRepository
import com.galvemex.health.cache.repository.intervallogging.CacheRunningDistanceRepositoryImpl
import com.galvemex.health.cache.repository.intervallogging.CacheStepCountRepository
import com.galvemex.health.cache.repository.intervallogging.CacheStepCountRepositoryImpl
import com.galvemex.health.cache.repository.intervallogging.CacheStreamingTimeRepository
import com.galvemex.health.cache.repository.intervallogging.CacheStreamingTimeRepositoryImpl
import com.galvemex.health.cache.repository.intervallogging.CacheTemperatureRepository
import com.galvemex.health.cache.repository.intervallogging.CacheTemperatureRepositoryImpl
import com.galvemex.health.cache.repository.intervallogging.CacheWalkingDistanceRepository
import com.galvemex.health.cache.repository.intervallogging.CacheWalkingDistanceRepositoryImpl
import com.galvemex.health.cache.repository.usage.CacheUsagePeriodsRepository
import com.galvemex.health.cache.repository.usage.CacheUsagePeriodsRepositoryImpl
import com.galvemex.health.db.HealthDatabase

/**
 * The database is a plain constructor parameter and is not stored as a property, so it is used
 * only while the property initializers run, and every DAO accessor called below must work at
 * construction time.
 */
internal class DataCacheRequiredInterface(database: HealthDatabase) {
    // cache repositories
    val cacheBootCycleStateRepository: CacheBootCycleStateRepository =
        CacheBootCycleStateRepositoryImpl(database.cacheBootCycleStateDao())
    /**
     * Like the boot-cycle state repository above, each repository in this group takes exactly one
     * DAO, obtained from the database accessor with the matching name.
     */
    val cacheChargingPeriodRepository: CacheChargingPeriodRepository =
        CacheChargingPeriodRepositoryImpl(database.cacheChargingPeriodDao())
    val cacheHealthProfileRepository: CacheHealthProfileRepository =
        CacheHealthProfileRepositoryImpl(database.cacheHealthProfileDao())
    val dataSetContextRepository: DataSetContextRepository =
        DataSetContextRepositoryImpl(database.dataSetContextDao())
    /**
     * Built on its own DAO, distinct from the one behind cacheChargingPeriodRepository, so the two
     * charging-period repositories do not share a DAO object through this class.
     */
    val lastReadChargingPeriodRepository: LastReadChargingPeriodRepository =
        LastReadChargingPeriodRepositoryImpl(database.lastReadChargingPeriodDao())

    /**
     * Device data set and device description repositories are built the same way, from one DAO
     * each.
     */
    val deviceDataSetRepository: DeviceDataSetRepository =
        DeviceDataSetRepositoryImpl(database.deviceDataSetDao())
    val deviceDescriptionRepository: DeviceDescriptionRepository =
        DeviceDescriptionRepositoryImpl(database.deviceDescriptionDao())

    /**
     * The only repository here that takes several DAOs: the usage-period DAO plus its boot-time,
     * double-tap-stats and exercise-minutes DAOs. They are passed positionally, so this argument
     * order must match the implementation's constructor.
     */
    val cacheUsagePeriodsRepository: CacheUsagePeriodsRepository =
        CacheUsagePeriodsRepositoryImpl(
            database.cacheUsagePeriodDao(), database.cacheUsagePeriodBootTimeDao(),
            database.cacheUsagePeriodDoubleTapStatsDao(),
            database.cacheUsagePeriodExerciseMinutesDao()
        )

    /**
     * Repositories from the intervallogging package follow; each takes one DAO and none refers to
     * another property. Their declaration order therefore has no effect on how they are
     * initialized.
     */
    val cacheActivityTimeRepository: CacheActivityTimeRepository =
        CacheActivityTimeRepositoryImpl(database.cacheActivityTimeDao())
    val cacheAmbientTimeRepository: CacheAmbientTimeRepository =
        CacheAmbientTimeRepositoryImpl(database.cacheAmbientTimeDao())
    val cacheEnergyRepository: CacheEnergyRepository =
        CacheEnergyRepositoryImpl(database.cacheEnergyDao())
    val cacheRunningDistanceRepository: CacheRunningDistanceRepository =
        CacheRunningDistanceRepositoryImpl(database.cacheRunningDistanceDao())
    val cacheStepCountRepository: CacheStepCountRepository =
        CacheStepCountRepositoryImpl(database.cacheStepCountDao())
    val cacheStreamingTimeRepository: CacheStreamingTimeRepository =
        CacheStreamingTimeRepositoryImpl(database.cacheStreamingTimeDao())
    /**
     * Declared among the per-metric interval-logging repositories and built the same way, from its
     * own interval DAO.
     */
    val cacheIntervalRepository: CacheIntervalRepository =
        CacheIntervalRepositoryImpl(database.cacheIntervalDao())
    val cacheWalkingDistanceRepository: CacheWalkingDistanceRepository =
        CacheWalkingDistanceRepositoryImpl(database.cacheWalkingDistanceDao())
    val cacheHeartRateRepository: CacheHeartRateRepository =
        CacheHeartRateRepositoryImpl(database.cacheHeartRateDao())
    val cacheTemperatureRepository: CacheTemperatureRepository =
        CacheTemperatureRepositoryImpl(database.cacheTemperatureDao())

    /**
     * Built from the data-set consent DAO by calling DataSetConsentsRepository directly, so for
     * this property the declared type and the constructed type are the same.
     */
    val dataSetConsentsRepository: DataSetConsentsRepository =
        DataSetConsentsRepository(database.dataSetConsentDao())
}
