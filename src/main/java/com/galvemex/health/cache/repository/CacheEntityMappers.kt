/*
 * Converts each rolling log entry model into a cache row and back, with one pair of extension
 * functions per entry type. Each toEntity call takes the key of the data set the entry belongs to
 * and stores it as deviceDataSetId, with the row id set to 0. Each toModel call drops both keys
 * and keeps the payload fields and the sequence number. The entry's seqNo is stored as seqNumber
 * on the row, so the numbers that DeviceDataManager compares for each log come back unchanged when
 * a set is read from the cache.
 */
package com.galvemex.health.cache.repository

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
import com.galvemex.health.model.device.HCHeartRate
import com.galvemex.health.model.device.HCIntervalLoggingActivityTime
import com.galvemex.health.model.device.HCIntervalLoggingAmbientTime
import com.galvemex.health.model.device.HCIntervalLoggingEnergy
import com.galvemex.health.model.device.HCIntervalLoggingRunningDistance
import com.galvemex.health.model.device.HCIntervalLoggingStepCount
import com.galvemex.health.model.device.HCIntervalLoggingStreamingTime
import com.galvemex.health.model.device.HCIntervalLoggingTime
import com.galvemex.health.model.device.HCIntervalLoggingWalkingDistance
import com.galvemex.health.model.device.HCTemperature
import com.galvemex.health.model.device.HCUsagePeriodExerciseMinutes
import com.galvemex.health.model.device.HCUsagePeriodsDoubleTapStats
import com.galvemex.health.model.device.HCUsagePeriodsTime
import com.galvemex.health.model.device.HCUsagePeriodsTimeOfBoot

// Rolling log entries to and from their rows in the device data cache.

internal fun HCIntervalLoggingActivityTime.toEntity(dataSetId: Long) = CacheActivityTimeEntity(id = 0, deviceDataSetId = dataSetId, noActivity = noActivity, lowActivity = lowActivity, mediumActivity = mediumActivity, highActivity = highActivity, offBodyDetection = offBodyDetection, recumbentPosition = recumbentPosition, uprightPosition = uprightPosition, seqNumber = seqNo)
/**
 * Reverses the mapper above field for field, so an activity time entry that is stored and read
 * again equals the original except for the dropped keys.
 */
internal fun CacheActivityTimeEntity.toModel() = HCIntervalLoggingActivityTime(noActivity = noActivity, lowActivity = lowActivity, mediumActivity = mediumActivity, highActivity = highActivity, offBodyDetection = offBodyDetection, recumbentPosition = recumbentPosition, uprightPosition = uprightPosition, seqNo = seqNumber)

/**
 * Every ambient field, inputLevel included, is copied under the same name; only seqNo is renamed
 * to seqNumber.
 */
internal fun HCIntervalLoggingAmbientTime.toEntity(dataSetId: Long) = CacheAmbientTimeEntity(id = 0, deviceDataSetId = dataSetId, speechInQuiet = speechInQuiet, quiet = quiet, speechInNoise = speechInNoise, noise = noise, reverberantSpeech = reverberantSpeech, inCar = inCar, music = music, inputLevel = inputLevel, seqNumber = seqNo)
/**
 * A field added to the model must be added in both directions here, or it is lost on its way
 * through the cache.
 */
internal fun CacheAmbientTimeEntity.toModel() = HCIntervalLoggingAmbientTime(speechInQuiet = speechInQuiet, quiet = quiet, speechInNoise = speechInNoise, noise = noise, reverberantSpeech = reverberantSpeech, inCar = inCar, music = music, inputLevel = inputLevel, seqNo = seqNumber)

/**
 * Energy rows hold the four energy values of one interval log entry, copied as they are.
 */
internal fun HCIntervalLoggingEnergy.toEntity(dataSetId: Long) = CacheEnergyEntity(id = 0, deviceDataSetId = dataSetId, normal = normal, resting = resting, exerciseAutomatic = exerciseAutomatic, exerciseManual = exerciseManual, seqNumber = seqNo)
/**
 * Rebuilds the entry from the row's four values and its seqNumber.
 */
internal fun CacheEnergyEntity.toModel() = HCIntervalLoggingEnergy(normal = normal, resting = resting, exerciseAutomatic = exerciseAutomatic, exerciseManual = exerciseManual, seqNo = seqNumber)

/**
 * The model's distance is stored as runningDistance. For example, distance 120 with seqNo 7 in set
 * 42 becomes a row with deviceDataSetId 42, runningDistance 120 and seqNumber 7.
 */
internal fun HCIntervalLoggingRunningDistance.toEntity(dataSetId: Long) = CacheRunningDistanceEntity(id = 0, deviceDataSetId = dataSetId, runningDistance = distance, seqNumber = seqNo)
/**
 * Reads runningDistance back into distance, so the example row gives distance 120 and seqNo 7
 * again.
 */
internal fun CacheRunningDistanceEntity.toModel() = HCIntervalLoggingRunningDistance(distance = runningDistance, seqNo = seqNumber)

/**
 * Uses the same renaming as running distance but writes to the walking distance entity, so the two
 * distances stay apart after a round trip.
 */
internal fun HCIntervalLoggingWalkingDistance.toEntity(dataSetId: Long) = CacheWalkingDistanceEntity(id = 0, deviceDataSetId = dataSetId, walkingDistance = distance, seqNumber = seqNo)
internal fun CacheWalkingDistanceEntity.toModel() = HCIntervalLoggingWalkingDistance(distance = walkingDistance, seqNo = seqNumber)

/**
 * Stores the step counts for the low, medium and high activity levels of one entry.
 */
internal fun HCIntervalLoggingStepCount.toEntity(dataSetId: Long) = CacheStepCountEntity(id = 0, deviceDataSetId = dataSetId, lowActivity = lowActivity, mediumActivity = mediumActivity, highActivity = highActivity, seqNumber = seqNo)
internal fun CacheStepCountEntity.toModel() = HCIntervalLoggingStepCount(lowActivity = lowActivity, mediumActivity = mediumActivity, highActivity = highActivity, seqNo = seqNumber)

/**
 * Copies the time for each streaming source of one entry under its own name.
 */
internal fun HCIntervalLoggingStreamingTime.toEntity(dataSetId: Long) = CacheStreamingTimeEntity(id = 0, deviceDataSetId = dataSetId, mediaStreamer = mediaStreamer, btA2dp = btA2dp, btHfpPhone = btHfpPhone, btHfpVoiceAssistance = btHfpVoiceAssistance, rogerSchool = rogerSchool, rogerAdult = rogerAdult, airstreamMic = airstreamMic, seqNumber = seqNo)
internal fun CacheStreamingTimeEntity.toModel() = HCIntervalLoggingStreamingTime(mediaStreamer = mediaStreamer, btA2dp = btA2dp, btHfpPhone = btHfpPhone, btHfpVoiceAssistance = btHfpVoiceAssistance, rogerSchool = rogerSchool, rogerAdult = rogerAdult, airstreamMic = airstreamMic, seqNo = seqNumber)

/**
 * Keeps the boot cycle id, start time and duration together with the sequence number of the
 * interval entry.
 */
internal fun HCIntervalLoggingTime.toEntity(dataSetId: Long) = CacheIntervalEntity(id = 0, deviceDataSetId = dataSetId, bootCycleId = bootCycleId, startTime = startTime, duration = duration, seqNumber = seqNo)
internal fun CacheIntervalEntity.toModel() = HCIntervalLoggingTime(bootCycleId = bootCycleId, startTime = startTime, duration = duration, seqNo = seqNumber)

/**
 * Stores the quality factor and measurement mode next to each heart rate value, so a reading comes
 * back with both.
 */
internal fun HCHeartRate.toEntity(dataSetId: Long) = CacheHeartRateEntity(id = 0, deviceDataSetId = dataSetId, bootCycleId = bootCycleId, startTime = startTime, heartRate = heartRate, qualityFactor = qualityFactor, measurementMode = measurementMode, seqNumber = seqNo)
internal fun CacheHeartRateEntity.toModel() = HCHeartRate(bootCycleId = bootCycleId, startTime = startTime, heartRate = heartRate, qualityFactor = qualityFactor, measurementMode = measurementMode, seqNo = seqNumber)

/**
 * Temperature rows hold both readings of one entry, temperatureBte and temperatureIte.
 */
internal fun HCTemperature.toEntity(dataSetId: Long) = CacheTemperatureEntity(id = 0, deviceDataSetId = dataSetId, temperatureBte = temperatureBte, temperatureIte = temperatureIte, seqNumber = seqNo)
internal fun CacheTemperatureEntity.toModel() = HCTemperature(temperatureBte = temperatureBte, temperatureIte = temperatureIte, seqNo = seqNumber)

/**
 * Usage period times have the same fields as interval times but use their own entity, so entries
 * of the two logs that share a seqNo are not mixed.
 */
internal fun HCUsagePeriodsTime.toEntity(dataSetId: Long) = CacheUsagePeriodTimeEntity(id = 0, deviceDataSetId = dataSetId, bootCycleId = bootCycleId, startTime = startTime, duration = duration, seqNumber = seqNo)
internal fun CacheUsagePeriodTimeEntity.toModel() = HCUsagePeriodsTime(bootCycleId = bootCycleId, startTime = startTime, duration = duration, seqNo = seqNumber)

/**
 * The boot time row keeps unixTimeOfBoot exactly as given, with no conversion.
 */
internal fun HCUsagePeriodsTimeOfBoot.toEntity(dataSetId: Long) = UsagePeriodBootTimeEntity(id = 0, deviceDataSetId = dataSetId, unixTimeOfBoot = unixTimeOfBoot, seqNumber = seqNo)
internal fun UsagePeriodBootTimeEntity.toModel() = HCUsagePeriodsTimeOfBoot(unixTimeOfBoot = unixTimeOfBoot, seqNo = seqNumber)

/**
 * Double tap stats keep the count and the accumulated latency exactly as stored.
 */
internal fun HCUsagePeriodsDoubleTapStats.toEntity(dataSetId: Long) = UsagePeriodDoubleTapStatsEntity(id = 0, deviceDataSetId = dataSetId, count = count, accumulatedLatency = accumulatedLatency, seqNumber = seqNo)
internal fun UsagePeriodDoubleTapStatsEntity.toModel() = HCUsagePeriodsDoubleTapStats(count = count, accumulatedLatency = accumulatedLatency, seqNo = seqNumber)

/**
 * Stores the four exercise minute counts of one usage entry, manual and automatic kept apart.
 */
internal fun HCUsagePeriodExerciseMinutes.toEntity(dataSetId: Long) = CacheUsagePeriodExerciseMinutesEntity(id = 0, deviceDataSetId = dataSetId, moderateManual = moderateManual, moderateAutomatic = moderateAutomatic, vigorousManual = vigorousManual, vigorousAutomatic = vigorousAutomatic, seqNumber = seqNo)
/**
 * DeviceDataSetRepository uses these toModel functions when it rebuilds a set from its rows.
 */
internal fun CacheUsagePeriodExerciseMinutesEntity.toModel() = HCUsagePeriodExerciseMinutes(moderateManual = moderateManual, moderateAutomatic = moderateAutomatic, vigorousManual = vigorousManual, vigorousAutomatic = vigorousAutomatic, seqNo = seqNumber)
