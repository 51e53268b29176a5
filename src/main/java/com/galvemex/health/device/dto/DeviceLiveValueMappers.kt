package com.galvemex.health.device.dto

import com.galvemex.health.model.log.ActivityLevelTime
import com.galvemex.health.model.log.AmbientTime
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.Energy
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.model.log.StreamingTime
import com.galvemex.health.model.log.WearingTime

// Live values as read from a device, turned into the component's health values.

internal fun DeviceLiveValue.UsageTime.toDomain() = WearingTime(value.timeInSeconds.toInt())

/**
 * The order low, medium, high matches StepCountsSelect.toLogItem.
 */
internal fun DeviceLiveValue.StepCount.toDomain() =
    StepCount(value.lowActivity.toInt(), value.mediumActivity.toInt(), value.highActivity.toInt())

/**
 * The mode is always LIVE, as for stored live readings. The quality factor is unwrapped through
 * its value.
 */
internal fun DeviceLiveValue.HeartRate.toDomain() =
    HeartRate(value.heartRate.toInt(), value.qualityFactor.value, HeartRate.MeasurementMode.LIVE)

/**
 * The energy values are passed as read, without toInt, and by name so the four cannot shift.
 */
internal fun DeviceLiveValue.EnergyResult.toDomain() = Energy(
    normal = samEnergy.normal,
    resting = samEnergy.resting,
    exerciseAutomatic = samEnergy.exerciseMinutesAutomatic,
    exerciseManual = samEnergy.exerciseMinutesManual,
)

/**
 * Only the distance of each result is kept.
 */
internal fun DeviceLiveValue.DistanceResult.toDomain() =
    Distance(walkingDistance.distance.toInt(), runningDistance.distance.toInt())

/**
 * Named arguments keep the seven counters from being swapped.
 */
internal fun DeviceLiveValue.ActivityTime.toDomain() = ActivityLevelTime(
    noActivity = value.noActivity.toInt(),
    lowActivity = value.lowActivity.toInt(),
    mediumActivity = value.mediumActivity.toInt(),
    highActivity = value.highActivity.toInt(),
    offBodyDetection = value.offBodyDetection.toInt(),
    recumbentPosition = value.recumbentPosition.toInt(),
    uprightPosition = value.uprightPosition.toInt(),
)

/**
 * Has no streaming duration, so this gives AmbientTime, not RawAmbientTime.
 */
internal fun DeviceLiveValue.AmbientTime.toDomain() = with(ambientTime) {
    AmbientTime(
        speechInQuiet.toInt(), quiet.toInt(), speechInNoise.toInt(), noise.toInt(),
        reverberantSpeech.toInt(), inCar.toInt(), music.toInt(), inputLevel.toInt(),
    )
}

/**
 * The seven sources are positional, in the same order as the stored streaming mapper.
 */
internal fun DeviceLiveValue.StreamingTime.toDomain() = with(streamingTime) {
    StreamingTime(
        mediaStreamer.toInt(), btA2dp.toInt(), btHfpPhone.toInt(), btHfpVoiceAssistance.toInt(),
        rogerSchool.toInt(), rogerAdult.toInt(), airstreamMic.toInt(),
    )
}
