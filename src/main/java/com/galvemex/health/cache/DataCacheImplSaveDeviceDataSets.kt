/*
 * Persists device data sets into the cache, one set at a time. Each set is first stored whole to
 * get a device key, and each part of the set is then written to its own repository under that key.
 * The health profile is the only part that may be skipped.
 */
package com.galvemex.health.cache

import com.galvemex.health.model.cache.DeviceDataSet

/**
 * Extension on DataCacheImpl that reads its repository properties. An empty list makes no writes.
 */
internal suspend fun DataCacheImpl.saveDeviceDataSets(deviceDataSets: List<DeviceDataSet>) {
    // saveDataSet must run first in each iteration because every later write needs the key it
    // returns.
    deviceDataSets.forEach { deviceDataSet: DeviceDataSet ->
        val deviceKey = deviceDataSetRepository.saveDataSet(deviceDataSet)
        cacheBootCycleStateRepository.saveBootCycleState(deviceKey, deviceDataSet.currentBootCycle)
        deviceDescriptionRepository.saveCacheDevice(deviceKey, deviceDataSet.cacheDevice)
        // When healthProfile is null, no profile write happens for that set.
        deviceDataSet.healthProfile?.let { healthProfile ->
            cacheHealthProfileRepository.saveHealthProfile(deviceKey, healthProfile)
        }
        cacheChargingPeriodRepository.saveChargingPeriods(deviceKey, deviceDataSet.chargingData)
        // The four usage-period series are passed to the repository as separate arguments.
        cacheUsagePeriodsRepository.saveUsagePeriods(
            deviceKey,
            deviceDataSet.usagePeriodsData.usagePeriodsTime,
            deviceDataSet.usagePeriodsData.usagePeriodsTimeOfBoot,
            deviceDataSet.usagePeriodsData.usagePeriodsDoubleTapStats,
            deviceDataSet.usagePeriodsData.usagePeriodsExerciseMinutes
        )
        cacheIntervalRepository.saveIntervals(
            deviceKey,
            deviceDataSet.intervalLoggingData.time
        )
        // Each interval-logging series goes to its own repository, all under the same device key.
        cacheStepCountRepository.saveStepCounts(deviceKey, deviceDataSet.intervalLoggingData.stepCount)
        cacheWalkingDistanceRepository.saveWalkingDistances(
            deviceKey,
            deviceDataSet.intervalLoggingData.walkingDistance
        )
        cacheRunningDistanceRepository.saveRunningDistances(
            deviceKey,
            deviceDataSet.intervalLoggingData.runningDistance
        )
        cacheStreamingTimeRepository.saveStreamingTimes(
            deviceKey,
            deviceDataSet.intervalLoggingData.streamingTime
        )
        cacheAmbientTimeRepository.saveAmbientTimes(deviceKey, deviceDataSet.intervalLoggingData.ambientTime)
        cacheActivityTimeRepository.saveActivityTimes(
            deviceKey,
            deviceDataSet.intervalLoggingData.activityTime
        )
        cacheEnergyRepository.saveEnergies(deviceKey, deviceDataSet.intervalLoggingData.energy)
        cacheHeartRateRepository.saveHeartRates(deviceKey, deviceDataSet.heartRateLogsData.heartRate)
        cacheTemperatureRepository.saveTemperatures(
            deviceKey,
            deviceDataSet.heartRateLogsData.temperature
        )
        // The consented schema ids for the set are saved under the same key.
        dataSetConsentRepository.saveDataSetConsents(deviceKey, deviceDataSet.consentedSchemaIds)
    }
}
