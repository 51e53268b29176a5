/*
 * Turns Room query rows into domain values. Each select class embeds a device, a measurement and
 * usually a log interval, and its toLogItem pairs the measurement with a DeviceLogItemContext. For
 * the interval logs, toContext builds that context from the interval row. Heart rate and usage
 * time build the context inline from their own entity fields, and a live heart rate gets an empty
 * interval and an exact point in time. The same file also maps boot cycles, device variations and
 * stored sequence numbers. Accuracy and MeasurementMode are stored as names and parsed back with
 * valueOf.
 */
package com.galvemex.health.db.mappers

import com.galvemex.health.db.dto.DeviceInfoDTO
import com.galvemex.health.db.entity.LogIntervalEntity
import com.galvemex.health.db.entity.ReconstructedTimeEntity
import com.galvemex.health.db.select.ActivityTimeSelect
import com.galvemex.health.db.select.AmbientTimeBaseSelect
import com.galvemex.health.db.select.AmbientTimeSelect
import com.galvemex.health.db.select.DistanceSelect
import com.galvemex.health.db.select.EnergySelect
import com.galvemex.health.db.select.HeartRateSelect
import com.galvemex.health.db.select.LiveHeartRateSelect
import com.galvemex.health.db.select.StepCountsSelect
import com.galvemex.health.db.select.StreamingTimeSelect
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.log.ActivityLevelTime
import com.galvemex.health.model.log.AmbientTime
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.Energy
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.model.log.RawAmbientTime
import com.galvemex.health.model.log.ReconstructedTime
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.model.log.StreamingTime

/**
 * The arguments are positional, so they must follow DeviceInfo's parameter order: serial, side,
 * then the ear flag.
 */
internal fun DeviceInfoDTO.toDeviceInfo() = DeviceInfo(serial, side, isEarPhone)

/**
 * Enum valueOf throws IllegalArgumentException for a name that matches no Accuracy constant.
 * Renaming a constant therefore makes rows stored under the old name fail to map.
 */
internal fun ReconstructedTimeEntity.toReconstructedTime() =
    ReconstructedTime(start, end, ReconstructedTime.Accuracy.valueOf(accuracy))

/**
 * Every measurement read with the same interval row gets the same boot cycle, time since boot,
 * duration, reconstructed time and sequence number. The device comes from the select because it is
 * passed in separately.
 */
private fun LogIntervalEntity.toContext(device: DeviceInfoDTO) = DeviceLogItemContext(
    interval = DeviceLogItemContext.Interval(bootCycleId, timeSinceBoot, duration),
    reconstructedTime = reconstructedTime.toReconstructedTime(),
    sequenceNumber = sequenceNumber,
    deviceInfo = device.toDeviceInfo(),
)

/**
 * The three buckets keep their order: low, medium, high activity.
 */
internal fun StepCountsSelect.toLogItem() = HealthLog.Item(
    StepCount(stepCount.lowActivity, stepCount.mediumActivity, stepCount.highActivity),
    interval.toContext(device),
)

internal fun DistanceSelect.toLogItem() = HealthLog.Item(
    Distance(distance.walkingDistance, distance.runningDistance),
    interval.toContext(device),
)

/**
 * Four positional values: normal, resting, automatic exercise minutes, manual exercise minutes.
 */
internal fun EnergySelect.toLogItem() = HealthLog.Item(
    Energy(energy.normal, energy.resting, energy.exerciseMinutesAutomatic, energy.exerciseMinutesManual),
    interval.toContext(device),
)

/**
 * The seven streaming sources are copied positionally in the order StreamingTime declares them.
 */
internal fun StreamingTimeSelect.toLogItem() = with(streamingTime) {
    HealthLog.Item(
        StreamingTime(mediaStreamer, btA2dp, btHfpPhone, btHfpVoiceAssistance, rogerSchool, rogerAdult, airstreamMic),
        interval.toContext(device),
    )
}

internal fun ActivityTimeSelect.toLogItem() = with(activityLevelTime) {
    HealthLog.Item(
        ActivityLevelTime(noActivity, lowActivity, mediumActivity, highActivity, offBodyDetection, recumbentPosition, uprightPosition),
        interval.toContext(device),
    )
}

/**
 * The base select yields the eight-value AmbientTime.
 */
internal fun AmbientTimeBaseSelect.toLogItem() = with(ambientTime) {
    HealthLog.Item(
        AmbientTime(speechInQuiet, quiet, speechInNoise, noise, reverberantSpeech, inCar, music, inputLevel),
        interval.toContext(device),
    )
}

/**
 * Unlike the base select, this one also carries streamingDuration and so yields RawAmbientTime.
 */
internal fun AmbientTimeSelect.toLogItem() = with(ambientTime) {
    HealthLog.Item(
        RawAmbientTime(speechInQuiet, quiet, speechInNoise, noise, reverberantSpeech, inCar, music, inputLevel, streamingDuration),
        interval.toContext(device),
    )
}

/**
 * Heart rate rows hold their own boot cycle id, timing and sequence number, so toContext is not
 * used. startTime takes the interval slot where the other logs put timeSinceBoot.
 */
internal fun HeartRateSelect.toLogItem() = with(heartRate) {
    // MeasurementMode.valueOf throws for a stored mode name that no constant has.
    HealthLog.Item(
        HeartRate(heartRate, qualityFactor, HeartRate.MeasurementMode.valueOf(measurementMode)),
        DeviceLogItemContext(
            interval = DeviceLogItemContext.Interval(bootCycleId, startTime, duration),
            reconstructedTime = reconstructedTimeEntity.toReconstructedTime(),
            sequenceNumber = sequenceNumber,
            deviceInfo = device.toDeviceInfo(),
        ),
    )
}

/**
 * A live reading has no log interval: it is placed at the time it was taken.
 */
internal fun LiveHeartRateSelect.toLogItem() = HealthLog.Item(
    HeartRate(heartRate.heartRate, heartRate.qualityFactor, HeartRate.MeasurementMode.LIVE),
    DeviceLogItemContext(
        interval = DeviceLogItemContext.Interval(),
        reconstructedTime = ReconstructedTime(heartRate.time, heartRate.time, ReconstructedTime.Accuracy.EXACT),
        sequenceNumber = null,
        deviceInfo = device.toDeviceInfo(),
    ),
)

/**
 * Copies id and the charging and discharging durations, and parses the reconstructed time as
 * above.
 */
internal fun com.galvemex.health.db.entity.BootCycleEntity.toBootCycle() =
    com.galvemex.health.model.bootcycle.BootCycle(id, reconstructedTime.toReconstructedTime(), chargingDuration, dischargingDuration)

/**
 * Gives the same DeviceInfo shape as DeviceInfoDTO.toDeviceInfo, read from a differently named
 * serial and ear flag.
 */
internal fun com.galvemex.health.db.entity.DeviceVariationEntity.toDeviceInfo() = DeviceInfo(serialNumber, side, isPhoneEar)

/**
 * Renames the stored last sequence numbers into LastSeqNumbers, the type DataSelectorsProvider
 * exposes as seqNumbers. The stored interval number becomes the logging one.
 */
internal fun com.galvemex.health.db.entity.SeqNumbers.mapToLastSeqNumbers() =
    com.galvemex.health.device.dto.LastSeqNumbers(
        chargingLastSeqNumber = chargingSeqNo,
        usageLastSeqNumber = usageSeqNo,
        loggingLastSeqNumber = intervalSeqNo,
        heartRateLastSeqNumber = heartRateSeqNo,
    )

/**
 * The entity's duration is used twice: as the WearingTime value and as the interval's length.
 */
internal fun com.galvemex.health.db.select.UsageTimeSelect.toLogItem() = with(usageTime) {
    HealthLog.Item(
        com.galvemex.health.model.log.WearingTime(duration),
        DeviceLogItemContext(
            interval = DeviceLogItemContext.Interval(bootCycleId, timeSinceBoot, duration),
            reconstructedTime = reconstructedTime.toReconstructedTime(),
            sequenceNumber = sequenceNumber,
            deviceInfo = device.toDeviceInfo(),
        ),
    )
}
