/*
 * Converts health log data in both directions between the backend's common model
 * (com.galvemex.backend.common) and the app's domain model. Inbound, a HealthMetricData page
 * becomes HealthDataMetricRecords: each record's value is matched by runtime type to a domain
 * HealthValue, and its LogContext becomes a device log item context holding interval,
 * reconstructed time, sequence number and device info. Outbound, each nullable per-metric record
 * list in HealthData becomes backend HealthRecords, and records whose value has no backend match
 * are dropped. The functions keep no state, so they can be called in any order.
 */
package app.ixsaria.data.mappers

import app.ixsaria.domain.models.HiShortDeviceInfo
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.health.logs.HealthData
import app.ixsaria.domain.models.health.logs.HealthDataMetricRecords
import app.ixsaria.domain.models.health.logs.HealthRecords

import com.galvemex.backend.common.Accuracy
import com.galvemex.backend.common.ActivityTime
import com.galvemex.backend.common.AmbienceTime
import com.galvemex.backend.common.Device
import com.galvemex.backend.common.Distance
import com.galvemex.backend.common.EnergyExpenditure
import com.galvemex.backend.common.HealthInterval
import com.galvemex.backend.common.HealthMetricData
import com.galvemex.backend.common.HealthRecord
import com.galvemex.backend.common.HealthSyncData
import com.galvemex.backend.common.HealthValue
import com.galvemex.backend.common.HeartRate
import com.galvemex.backend.common.LogContext
import com.galvemex.backend.common.MeasurementMode
import com.galvemex.backend.common.ReconstructedTime
import com.galvemex.backend.common.StepCount
import com.galvemex.backend.common.StreamingTime
import com.galvemex.backend.common.UsageTime

/**
 * The continuation token is copied as is; only the items are converted.
 */
fun <T : HealthValue> HealthMetricData<T>.toHealthMetricDataRecords() = HealthDataMetricRecords(
    records = items.toHealthRecordsList(),
    continuationToken = continuationToken,
)

/**
 * The type parameter T is erased at runtime, so each element is matched by its runtime class in
 * toHealthRecordValue. One unsupported value throws and aborts the whole list, with no partial
 * result. Output order follows the array order.
 */
fun <T : HealthValue> Array<HealthRecord<T>>.toHealthRecordsList(): List<HealthRecords.HealthRecord<app.ixsaria.domain.models.health.logs.HealthValue>> {
    return this.map {
        HealthRecords.HealthRecord(
            value = it.value.toHealthRecordValue(),
            context = it.logContext.toDeviceLogItemContext()
        )
    }
}

/**
 * Any backend value type not listed here throws IllegalStateException. The outbound
 * toBackendHealthValue instead returns null for unknown types and skips them.
 */
fun HealthValue.toHealthRecordValue(): app.ixsaria.domain.models.health.logs.HealthValue =
    when (this) {
        is UsageTime -> toHealthValueUsageTime()

        is StepCount -> toHealthValueStepCount()

        is AmbienceTime -> toHealthValueAmbientTime()

        is StreamingTime -> toHealthValueStreamingTime()

        is HeartRate -> toHealthValueHeartRate()

        is ActivityTime -> toHealthValueActivityTime()

        is Distance -> toHealthValueDistance()

        is EnergyExpenditure -> toHealthValueEnergy()
        else -> throw IllegalStateException("${this::class.java.name} data log item do not supported for current health value")
    }

/**
 * Arguments are passed by position, so they must follow the parameter order of
 * DeviceLogItemContext: interval, reconstructed time, sequence number, device info.
 */
fun LogContext.toDeviceLogItemContext() = HealthRecords.DeviceLogItemContext(
    interval.toHealthRecordsInterval(),
    reconstructedTime.toHealthRecordsReconstructedTime(),
    sequenceNumber,
    deviceInfo.toHiShortDeviceInfo()
)

private fun UsageTime.toHealthValueUsageTime(): app.ixsaria.domain.models.health.logs.HealthValue =
    app.ixsaria.domain.models.health.logs.HealthValue.UsageTime(time)

private fun Distance.toHealthValueDistance(): app.ixsaria.domain.models.health.logs.HealthValue =
    app.ixsaria.domain.models.health.logs.HealthValue.Distance(walking, running)

private fun StepCount.toHealthValueStepCount(): app.ixsaria.domain.models.health.logs.HealthValue =
    app.ixsaria.domain.models.health.logs.HealthValue.StepCount(
        lowActivity,
        midActivity,
        highActivity
    )

/**
 * The eighth argument is always 0 here. toCompAmbientTime passes back only the seven named fields,
 * so whatever that slot holds is not sent to the backend.
 */
private fun AmbienceTime.toHealthValueAmbientTime(): app.ixsaria.domain.models.health.logs.HealthValue =
    app.ixsaria.domain.models.health.logs.HealthValue.AmbientTime(
        speechInQuiet = speechInQuiet,
        quiet = quiet,
        speechInNoise = speechInNoise,
        noise = noise,
        reverberantSpeech = reverberantSpeech,
        inCar = inCar,
        music = music,
        0
    )

/**
 * Positional arguments. Field names differ between the two models, so a rename on either side must
 * be matched here and in toCompStreamingTime: btHfpVoiceAssistant vs btHfpVoiceAssistance,
 * airstreamMicrophone vs airstreamMic.
 */
private fun StreamingTime.toHealthValueStreamingTime(): app.ixsaria.domain.models.health.logs.HealthValue =
    app.ixsaria.domain.models.health.logs.HealthValue.StreamingTime(
        mediaStreamer,
        btA2dp,
        btHfpPhone,
        btHfpVoiceAssistant,
        rogerSchool,
        rogerAdult,
        airstreamMicrophone
    )

/**
 * The measurement mode goes through the exhaustive toHealthValueMeasurementMode mapping.
 */
private fun HeartRate.toHealthValueHeartRate(): app.ixsaria.domain.models.health.logs.HealthValue =
    app.ixsaria.domain.models.health.logs.HealthValue.HeartRate(
        heartRate = heartRate,
        qualityFactor = qualityFactor,
        measurementMode = measurementMode.toHealthValueMeasurementMode()
    )

/**
 * Fields are passed by position into ActivityLevelTime, so this order must match that
 * constructor's parameter order.
 */
private fun ActivityTime.toHealthValueActivityTime(): app.ixsaria.domain.models.health.logs.HealthValue =
    app.ixsaria.domain.models.health.logs.HealthValue.ActivityLevelTime(
        none,
        low,
        medium,
        high,
        offBodyDetection,
        recumbentPosition,
        uprightPosition
    )

/**
 * The backend names exerciseMinutesAutomatic and exerciseMinutesManual are stored under the
 * shorter domain names exerciseAutomatic and exerciseManual.
 */
private fun EnergyExpenditure.toHealthValueEnergy(): app.ixsaria.domain.models.health.logs.HealthValue =
    app.ixsaria.domain.models.health.logs.HealthValue.Energy(
        normal = normal,
        resting = resting,
        exerciseAutomatic = exerciseMinutesAutomatic,
        exerciseManual = exerciseMinutesManual
    )

fun ReconstructedTime.toHealthRecordsReconstructedTime() = HealthRecords.ReconstructedTime(
    minStart,
    maxEnd,
    accuracy.toHealthRecordsAccuracy()
)

/**
 * toInt keeps only the low 32 bits of startTimeSinceBoot. For example, 2_147_483_648 becomes
 * -2_147_483_648. toBackendLogContext widens the value back with toLong.
 */
fun HealthInterval.toHealthRecordsInterval() = HealthRecords.Interval(
    bootCycleId,
    startTimeSinceBoot.toInt(),
    duration
)

/**
 * This reads the backend flags isPhoneEar and isRightSide. toBackendLogContext builds Device with
 * serialNumber first, so the argument order differs between the two directions.
 */
fun Device.toHiShortDeviceInfo() = HiShortDeviceInfo(
    isPhoneEar,
    serialNumber,
    isRightSide.toHiSide(),
)

/**
 * true maps to RIGHT and false to LEFT. No value stands for "no side", so a false flag always
 * means LEFT.
 */
fun Boolean.toHiSide() = if (this) HiSide.RIGHT else HiSide.LEFT

/**
 * The when has no else branch, so a new backend Accuracy case makes this fail to compile until it
 * is mapped here and in toCompBackendAccuracy.
 */
fun Accuracy.toHealthRecordsAccuracy() = when (this) {
    Accuracy.Exact -> HealthRecords.Accuracy.EXACT
    Accuracy.Approximate -> HealthRecords.Accuracy.APPROXIMATE
}

/**
 * Exhaustive like the accuracy mapping. Each backend mode has exactly one domain constant, and
 * toCompBackendMeasurementMode maps it back.
 */
fun MeasurementMode.toHealthValueMeasurementMode() = when (this) {
    MeasurementMode.PeriodicNormal -> app.ixsaria.domain.models.health.logs.HealthValue.MeasurementMode.PERIODIC_NORMAL
    MeasurementMode.PeriodicResting -> app.ixsaria.domain.models.health.logs.HealthValue.MeasurementMode.PERIODIC_RESTING
    MeasurementMode.ExerciseMinutesAutomatic -> app.ixsaria.domain.models.health.logs.HealthValue.MeasurementMode.EXERCISE_AUTOMATIC
    MeasurementMode.ExerciseMinutesManual -> app.ixsaria.domain.models.health.logs.HealthValue.MeasurementMode.EXERCISE_MANUAL
    MeasurementMode.Live -> app.ixsaria.domain.models.health.logs.HealthValue.MeasurementMode.LIVE
    MeasurementMode.MinimalDailyResting -> app.ixsaria.domain.models.health.logs.HealthValue.MeasurementMode.MINIMAL_DAILY_RESTING
}

/**
 * Each metric is nullable. A missing list stays null in HealthSyncData instead of becoming an
 * empty list, and the arguments are positional in HealthSyncData's parameter order.
 */
@Suppress("CyclomaticComplexMethod")
fun HealthData.toCompBackendHealthSyncData() = HealthSyncData(
    usageTime?.toBackendHealthRecords(),
    stepCount?.toBackendHealthRecords(),
    heartRate?.toBackendHealthRecords(),
    energy?.toBackendHealthRecords(),
    distance?.toBackendHealthRecords(),
    ambientTime?.toBackendHealthRecords(),
    streamingTime?.toBackendHealthRecords(),
    activityLevelTime?.toBackendHealthRecords(),
)

/**
 * V is inferred from the HealthSyncData parameter each result fills. mapNotNull drops records
 * whose value converts to null, so the output can be shorter than the input, and an empty input
 * gives an empty record list.
 */
private fun <T : app.ixsaria.domain.models.health.logs.HealthValue, V : HealthValue> HealthRecords<out T>.toBackendHealthRecords() =
    com.galvemex.backend.common.HealthRecords<V>(
        records.mapNotNull {
            val value: V? = it.value.toBackendHealthValue()

            // A record is kept only when its value converted. The context of a dropped record is
            // never converted.
            if (value != null) {
                HealthRecord(
                    value,
                    it.context.toBackendLogContext()
                )
            } else null
        }
    )

// Values without a backend counterpart map to null and are skipped
@Suppress("UNCHECKED_CAST")
private fun <T, V : HealthValue> T.toBackendHealthValue(): V? = when (this) {
    is app.ixsaria.domain.models.health.logs.HealthValue.UsageTime -> toCompBackendUsageTime() as V
    is app.ixsaria.domain.models.health.logs.HealthValue.StepCount -> toCompBackendStepCount() as V
    is app.ixsaria.domain.models.health.logs.HealthValue.HeartRate -> toCompBackendHeartRate() as V
    is app.ixsaria.domain.models.health.logs.HealthValue.Energy -> toCompBackendEnergy() as V
    is app.ixsaria.domain.models.health.logs.HealthValue.Distance -> toCompDistance() as V
    is app.ixsaria.domain.models.health.logs.HealthValue.AmbientTime -> toCompAmbientTime() as V
    is app.ixsaria.domain.models.health.logs.HealthValue.StreamingTime -> toCompStreamingTime() as V
    is app.ixsaria.domain.models.health.logs.HealthValue.ActivityLevelTime -> toActivityLevelTime() as V
    else -> null
}

private fun app.ixsaria.domain.models.health.logs.HealthValue.UsageTime.toCompBackendUsageTime() =
    UsageTime(time)

/**
 * The domain mediumActivity fills the backend's second step-count field, which the inbound path
 * reads as midActivity.
 */
private fun app.ixsaria.domain.models.health.logs.HealthValue.StepCount.toCompBackendStepCount() =
    StepCount(lowActivity, mediumActivity, highActivity)

private fun app.ixsaria.domain.models.health.logs.HealthValue.HeartRate.toCompBackendHeartRate() =
    HeartRate(
        heartRate,
        qualityFactor,
        measurementMode.toCompBackendMeasurementMode()
    )

/**
 * This is the inverse of toHealthValueMeasurementMode. A round trip returns the same constant for
 * each of the six modes, for example LIVE → Live → LIVE.
 */
fun app.ixsaria.domain.models.health.logs.HealthValue.MeasurementMode.toCompBackendMeasurementMode() =
    when (this) {
        app.ixsaria.domain.models.health.logs.HealthValue.MeasurementMode.EXERCISE_AUTOMATIC -> MeasurementMode.ExerciseMinutesAutomatic
        app.ixsaria.domain.models.health.logs.HealthValue.MeasurementMode.PERIODIC_NORMAL -> MeasurementMode.PeriodicNormal
        app.ixsaria.domain.models.health.logs.HealthValue.MeasurementMode.PERIODIC_RESTING -> MeasurementMode.PeriodicResting
        app.ixsaria.domain.models.health.logs.HealthValue.MeasurementMode.EXERCISE_MANUAL -> MeasurementMode.ExerciseMinutesManual
        app.ixsaria.domain.models.health.logs.HealthValue.MeasurementMode.LIVE -> MeasurementMode.Live
        app.ixsaria.domain.models.health.logs.HealthValue.MeasurementMode.MINIMAL_DAILY_RESTING -> MeasurementMode.MinimalDailyResting
    }

/**
 * Positional order here is exerciseAutomatic, exerciseManual, resting, normal. It must follow the
 * EnergyExpenditure constructor, which the inbound path reads by name.
 */
private fun app.ixsaria.domain.models.health.logs.HealthValue.Energy.toCompBackendEnergy() =
    EnergyExpenditure(
        exerciseAutomatic,
        exerciseManual,
        resting,
        normal
    )

private fun app.ixsaria.domain.models.health.logs.HealthValue.Distance.toCompDistance() =
    Distance(walkingDistance, runningDistance)

private fun app.ixsaria.domain.models.health.logs.HealthValue.AmbientTime.toCompAmbientTime() =
    AmbienceTime(
        speechInQuiet,
        quiet,
        speechInNoise,
        noise,
        reverberantSpeech,
        inCar,
        music
    )

private fun app.ixsaria.domain.models.health.logs.HealthValue.StreamingTime.toCompStreamingTime() =
    StreamingTime(
        mediaStreamer,
        btA2dp,
        btHfpPhone,
        btHfpVoiceAssistance,
        rogerSchool,
        rogerAdult,
        airstreamMic
    )

/**
 * Values are passed by position into ActivityTime. The upright, recumbent and off-body slots are
 * in a different order from toHealthValueActivityTime, so each must be checked against the
 * constructor's parameter order.
 */
private fun app.ixsaria.domain.models.health.logs.HealthValue.ActivityLevelTime.toActivityLevelTime() =
    ActivityTime(
        noActivity,
        lowActivity,
        mediumActivity,
        highActivity,
        uprightPosition,
        recumbentPosition,
        offBodyDetection
    )

/**
 * The side turns back into the boolean by comparing with RIGHT, so LEFT becomes false.
 * HealthInterval takes duration first, then bootCycleId, then the widened start time.
 */
private fun HealthRecords.DeviceLogItemContext.toBackendLogContext() = LogContext(
    Device(deviceInfo.serialNumber, deviceInfo.isEarPhone, deviceInfo.hiSide == HiSide.RIGHT),
    HealthInterval(interval.duration, interval.bootCycleId, interval.startTimeSinceBoot.toLong()),
    sequenceNumber,
    reconstructedTime.toBackendReconstructedTime()
)

private fun HealthRecords.ReconstructedTime.toBackendReconstructedTime() =
    ReconstructedTime(minStart, maxEnd, accuracy.toCompBackendAccuracy())

/**
 * This is the inverse of toHealthRecordsAccuracy, with no else branch, so each new domain accuracy
 * value must be added here.
 */
fun HealthRecords.Accuracy.toCompBackendAccuracy() = when (this) {
    HealthRecords.Accuracy.APPROXIMATE -> Accuracy.Approximate
    HealthRecords.Accuracy.EXACT -> Accuracy.Exact
}
