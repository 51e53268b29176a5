/*
 * Converts health log data in both directions between the app's domain models and the SDK's health
 * types. Outbound, toSdkHealthRecords maps each record through toSdkHealthRecord, which splits
 * into a value dispatch (toSdkValue) and a context conversion (interval, reconstructed time,
 * sequence number, device info). Inbound, toHealthData converts a per-category sync payload and
 * drops any category whose FitnessMetricCategory is not available, while toInternalHealthRecords
 * flattens a per-device map into one list and picks each value's converter by its runtime type.
 * The typed list and record helpers further down all share toDeviceLogItemContextInternal, so
 * context handling stays identical whatever the value kind.
 */
package app.ixsaria.data.mappers

import app.ixsaria.domain.models.HiShortDeviceInfo
import app.ixsaria.domain.models.health.FitnessMetricCategory
import app.ixsaria.domain.models.health.logs.HealthData
import app.ixsaria.domain.models.health.logs.HealthRecords
import app.ixsaria.domain.models.health.logs.HealthValue

import com.galvemex.mobilesdk.services.health.ActivityLevelTime as SdkActivityLevelTime
import com.galvemex.mobilesdk.services.health.AmbientTime as SdkAmbientTime
import com.galvemex.mobilesdk.services.health.AmbientTimeStatistics as SdkAmbientTimeStatistics
import com.galvemex.mobilesdk.services.health.DeviceInfo as SdkDeviceInfo
import com.galvemex.mobilesdk.services.health.Distance as SdkDistance
import com.galvemex.mobilesdk.services.health.Energy as SdkEnergy
import com.galvemex.mobilesdk.services.health.HealthInterval as SdkHealthInterval
import com.galvemex.mobilesdk.services.health.HealthReconstructedTime as SdkHealthReconstructedTime
import com.galvemex.mobilesdk.services.health.HealthRecord as SdkHealthRecord
import com.galvemex.mobilesdk.services.health.HealthRecordContext as SdkHealthRecordContext
import com.galvemex.mobilesdk.services.health.HealthRecords as SdkHealthRecords
import com.galvemex.mobilesdk.services.health.HealthSyncData as SdkHealthData
import com.galvemex.mobilesdk.services.health.HealthValue as SdkHealthValue
import com.galvemex.mobilesdk.services.health.HeartRate as SdkHeartRate
import com.galvemex.mobilesdk.services.health.HeartRateRange as SdkHeartRateRange
import com.galvemex.mobilesdk.services.health.HeartRateStatistics as SdkHeartRateStatistics
import com.galvemex.mobilesdk.services.health.MeasurementMode as SdkMeasurementMode
import com.galvemex.mobilesdk.services.health.StepCount as SdkStepCount
import com.galvemex.mobilesdk.services.health.StreamingTime as SdkStreamingTime
import com.galvemex.mobilesdk.services.health.UsageTime as SdkUsageTime

/**
 * Records are mapped one by one and keep their order, and an empty list gives an empty SDK
 * container. The result is typed to the base SDK value, so records of different kinds can share
 * one list.
 */
fun HealthRecords<out HealthValue>.toSdkHealthRecords(): SdkHealthRecords<SdkHealthValue> {
    return SdkHealthRecords(
        records = this.records.map { it.toSdkHealthRecord() },
    )
}

/**
 * The value and the context are converted separately. The value passes through toSdkValue's type
 * dispatch, so a value kind with no branch there makes this call throw.
 */
fun HealthRecords.HealthRecord<out HealthValue>.toSdkHealthRecord(): SdkHealthRecord<SdkHealthValue> {
    return SdkHealthRecord(
        value = this.value.toSdkValue(),
        context = this.context.toSdkHealthRecordContext(),
    )
}

/**
 * Picks the per-kind converter from the runtime subtype. Ten kinds have branches, and any other
 * HealthValue subtype falls to else and throws IllegalStateException, so a new value kind needs a
 * branch here before it can be sent outbound.
 */
fun HealthValue.toSdkValue(): SdkHealthValue {
    return when (this) {
        is HealthValue.UsageTime -> this.toUsageTimeSdkValue()
        is HealthValue.StepCount -> this.toStepCountSdkValue()
        is HealthValue.AmbientTime -> this.toAmbientTimeSdkValue()
        is HealthValue.AmbientTimeStatistics -> this.toAmbientTimeStatisticsSdkValue()
        is HealthValue.StreamingTime -> this.toStreamingTimeSdkValue()
        is HealthValue.HeartRate -> this.toHeartRateSdkValue()
        is HealthValue.HeartRateStatistics -> this.toHeartRateStatisticsSdkValue()
        is HealthValue.ActivityLevelTime -> this.toActivityLevelTimeSdkValue()
        is HealthValue.Distance -> this.toDistanceSdkValue()
        is HealthValue.Energy -> this.toEnergySdkValue()

        else -> throw IllegalStateException("${this::class.java.name} internal health value do not supported for SDK health value")
    }
}


/**
 * The heart rate and quality factor are copied unchanged. Only the measurement mode is translated
 * to the SDK enum.
 */
fun HealthValue.HeartRate.toHeartRateSdkValue(): SdkHeartRate {
    return SdkHeartRate(
        heartRate = this.heartRate,
        qualityFactor = this.qualityFactor,
        measurementMode = this.measurementMode.toSdkMeasurementMode(),
    )
}

/**
 * Each entry's key becomes the SDK measurement mode, and its min/max pair is rebuilt as an
 * SdkHeartRateRange. toMap would keep only the last pair if two keys collided, but
 * toSdkMeasurementMode maps its six constants one to one, so the entry count is kept. For example,
 * {LIVE: 60..120} becomes {SDK LIVE: SdkHeartRateRange(60, 120)}.
 */
fun HealthValue.HeartRateStatistics.toHeartRateStatisticsSdkValue(): SdkHeartRateStatistics {
    return SdkHeartRateStatistics(
        ranges = this.ranges.map { it.key.toSdkMeasurementMode() to SdkHeartRateRange(it.value.min, it.value.max) }.toMap(),
    )
}

fun HealthValue.Distance.toDistanceSdkValue(): SdkDistance {
    return SdkDistance(
        walkingDistance = this.walkingDistance,
        runningDistance = this.runningDistance,
    )
}

fun HealthValue.UsageTime.toUsageTimeSdkValue(): SdkUsageTime {
    return SdkUsageTime(
        time = this.time,
    )
}

fun HealthValue.StepCount.toStepCountSdkValue(): SdkStepCount {
    return SdkStepCount(
        lowActivity = this.lowActivity,
        mediumActivity = this.mediumActivity,
        highActivity = this.highActivity,
    )
}

/**
 * Unlike the statistics variant below, this value also carries inputLevel, which is copied along
 * with the seven sound-environment fields.
 */
fun HealthValue.AmbientTime.toAmbientTimeSdkValue(): SdkAmbientTime {
    return SdkAmbientTime(
        speechInQuiet = this.speechInQuiet,
        quiet = this.quiet,
        speechInNoise = this.speechInNoise,
        noise = this.noise,
        reverberantSpeech = this.reverberantSpeech,
        inCar = this.inCar,
        music = this.music,
        inputLevel = this.inputLevel,
    )
}

/**
 * This has the same seven environment fields as AmbientTime but no inputLevel.
 */
fun HealthValue.AmbientTimeStatistics.toAmbientTimeStatisticsSdkValue(): SdkAmbientTimeStatistics {
    return SdkAmbientTimeStatistics(
        speechInQuiet = this.speechInQuiet,
        quiet = this.quiet,
        speechInNoise = this.speechInNoise,
        noise = this.noise,
        reverberantSpeech = this.reverberantSpeech,
        inCar = this.inCar,
        music = this.music,
    )
}

fun HealthValue.StreamingTime.toStreamingTimeSdkValue(): SdkStreamingTime {
    return SdkStreamingTime(
        mediaStreamer = this.mediaStreamer,
        btA2dp = this.btA2dp,
        btHfpPhone = this.btHfpPhone,
        btHfpVoiceAssistance = this.btHfpVoiceAssistance,
        rogerSchool = this.rogerSchool,
        rogerAdult = this.rogerAdult,
        airstreamMic = this.airstreamMic,
    )
}

fun HealthValue.ActivityLevelTime.toActivityLevelTimeSdkValue(): SdkActivityLevelTime {
    return SdkActivityLevelTime(
        noActivity = this.noActivity,
        lowActivity = this.lowActivity,
        mediumActivity = this.mediumActivity,
        highActivity = this.highActivity,
        offBodyDetection = this.offBodyDetection,
        recumbentPosition = this.recumbentPosition,
        uprightPosition = this.uprightPosition,
    )
}

fun HealthValue.Energy.toEnergySdkValue(): SdkEnergy {
    return SdkEnergy(
        normal = this.normal,
        resting = this.resting,
        exerciseAutomatic = this.exerciseAutomatic,
        exerciseManual = this.exerciseManual,)
}

/**
 * This when is used as a value and has no else, so the compiler requires a branch for every domain
 * constant; adding a constant breaks the build until it is mapped here. Each constant maps to the
 * SDK constant of the same name.
 */
fun HealthValue.MeasurementMode.toSdkMeasurementMode(): SdkMeasurementMode {
    return when (this) {
        HealthValue.MeasurementMode.PERIODIC_NORMAL -> SdkMeasurementMode.PERIODIC_NORMAL
        HealthValue.MeasurementMode.PERIODIC_RESTING -> SdkMeasurementMode.PERIODIC_RESTING
        HealthValue.MeasurementMode.EXERCISE_AUTOMATIC -> SdkMeasurementMode.EXERCISE_AUTOMATIC
        HealthValue.MeasurementMode.EXERCISE_MANUAL -> SdkMeasurementMode.EXERCISE_MANUAL
        HealthValue.MeasurementMode.LIVE -> SdkMeasurementMode.LIVE
        HealthValue.MeasurementMode.MINIMAL_DAILY_RESTING -> SdkMeasurementMode.MINIMAL_DAILY_RESTING
    }
}

/**
 * The three nested parts are converted by their own helpers, and sequenceNumber is copied
 * unchanged; toDeviceLogItemContextInternal is the reverse mapping.
 */
fun HealthRecords.DeviceLogItemContext.toSdkHealthRecordContext(): SdkHealthRecordContext {
    return SdkHealthRecordContext(
        interval = this.interval.toSdkHealthInterval(),
        reconstructedTime = this.reconstructedTime.toSdkHealthReconstructedTime(),
        sequenceNumber = this.sequenceNumber,
        deviceInfo = this.deviceInfo.toSdkDeviceInfo(),
    )
}

fun HealthRecords.Interval.toSdkHealthInterval(): SdkHealthInterval {
    return SdkHealthInterval(
        bootCycleId = this.bootCycleId,
        startTimeSinceBoot = this.startTimeSinceBoot,
        duration = this.duration,
    )
}

fun HealthRecords.ReconstructedTime.toSdkHealthReconstructedTime(): SdkHealthReconstructedTime {
    return SdkHealthReconstructedTime(
        minStart = this.minStart,
        maxEnd = this.maxEnd,
        accuracy = this.accuracy.toSdkAccuracy(),
    )
}

/**
 * The arguments are positional, so their order must match the SdkDeviceInfo constructor: serial
 * number, then side (converted through toSide), then the ear-phone flag.
 */
fun HiShortDeviceInfo.toSdkDeviceInfo(): SdkDeviceInfo {
    return SdkDeviceInfo(
        this.serialNumber,
        this.hiSide.toSide(),
        this.isEarPhone,
    )
}

/**
 * As with measurement mode, the else-free when must list every Accuracy constant, and each one
 * maps to its namesake.
 */
fun HealthRecords.Accuracy.toSdkAccuracy(): SdkHealthReconstructedTime.Accuracy {
    return when (this) {
        HealthRecords.Accuracy.EXACT -> SdkHealthReconstructedTime.Accuracy.EXACT
        HealthRecords.Accuracy.APPROXIMATE -> SdkHealthReconstructedTime.Accuracy.APPROXIMATE
    }
}

/**
 * Each of the eight categories may be null, and null stays null. A present category is also
 * replaced by null when its FitnessMetricCategory reports isAvailable as false. WEARING_TIME gates
 * usage, ambient and streaming time; DAILY_STEPS gates step count, distance and activity level;
 * HEART_RATE gates heart rate; CALORIES gates energy. For example, heart rate records with
 * HEART_RATE unavailable yield heartRate = null even though the SDK sent data.
 */
fun SdkHealthData.toHealthData(): HealthData {
    return HealthData(
        usageTime = this.usageTime?.takeIf { FitnessMetricCategory.WEARING_TIME.isAvailable }?.toUsageTimeHealthLogInternal(),
        heartRate = this.heartRate?.takeIf { FitnessMetricCategory.HEART_RATE.isAvailable }?.toHeartRateHealthLogInternal(),
        stepCount = this.stepCount?.takeIf { FitnessMetricCategory.DAILY_STEPS.isAvailable }?.toStepCountHealthLogInternal(),
        distance = this.distance?.takeIf { FitnessMetricCategory.DAILY_STEPS.isAvailable }?.toDistanceHealthLogInternal(),
        ambientTime = this.ambientTime?.takeIf { FitnessMetricCategory.WEARING_TIME.isAvailable }?.toAmbientTimeHealthLogInternal(),
        activityLevelTime = this.activityLevelTime?.takeIf { FitnessMetricCategory.DAILY_STEPS.isAvailable }?.toActivityLevelTimeHealthLogInternal(),
        energy = this.energy?.takeIf { FitnessMetricCategory.CALORIES.isAvailable }?.toEnergyHealthLogInternal(),
        streamingTime = this.streamingTime?.takeIf { FitnessMetricCategory.WEARING_TIME.isAvailable }?.toStreamingTimeLogInternal(),
    )
}

/**
 * The map keys are thrown away; each record still identifies its device through its own context.
 * Records are concatenated in the map's iteration order, with each device's records kept in their
 * original order, and an empty map gives an empty list.
 */
fun <T : SdkHealthValue> Map<SdkDeviceInfo, SdkHealthRecords<T>>.toInternalHealthRecords(): HealthRecords<HealthValue> {
    return HealthRecords(
        records = this.values.flatMap { sdkRecords ->
            sdkRecords.records.map { it.toInternalHealthRecord() }
        },
    )
}

/**
 * The context is converted first, then the value's converter is chosen by runtime type across ten
 * SDK kinds. Any other kind throws IllegalArgumentException, whereas the outbound dispatch throws
 * IllegalStateException.
 */
fun <T : SdkHealthValue> SdkHealthRecord<T>.toInternalHealthRecord(): HealthRecords.HealthRecord<HealthValue> {
    val context = this.context.toDeviceLogItemContextInternal()

    val internalValue = when (val sdkValue = this.value) {
        is SdkUsageTime -> sdkValue.toHealthValueInternal()
        is SdkStepCount -> sdkValue.toHealthValueInternal()
        is SdkDistance -> sdkValue.toHealthValueInternal()
        is SdkAmbientTime -> sdkValue.toHealthValueInternal()
        is SdkAmbientTimeStatistics -> sdkValue.toHealthValueInternal()
        is SdkActivityLevelTime -> sdkValue.toHealthValueInternal()
        is SdkEnergy -> sdkValue.toHealthValueInternal()
        is SdkStreamingTime -> sdkValue.toHealthValueInternal()
        is SdkHeartRate -> sdkValue.toHealthValueInternal()
        is SdkHeartRateStatistics -> sdkValue.toHealthValueInternal()
        else -> throw IllegalArgumentException("Unsupported HealthValue type: ${sdkValue::class}")
    }

    // The record is typed to the base HealthValue so the mixed kinds from the dispatch above fit
    // one list.
    return HealthRecords.HealthRecord(value = internalValue, context = context)
}

/**
 * These typed list converters keep the element type specific, which lets HealthData hold per-kind
 * fields. Each one maps records in order through its matching record converter.
 */
fun SdkHealthRecords<SdkUsageTime>.toUsageTimeHealthLogInternal(): HealthRecords<HealthValue.UsageTime> {
    return HealthRecords(
        records = this.records.map { it.toInternalUsageTimeItem() },
    )
}

fun SdkHealthRecords<SdkStepCount>.toStepCountHealthLogInternal(): HealthRecords<HealthValue.StepCount> {
    return HealthRecords(
        records = this.records.map { it.toInternalStepCountItem() },
    )
}

fun SdkHealthRecords<SdkDistance>.toDistanceHealthLogInternal(): HealthRecords<HealthValue.Distance> {
    return HealthRecords(
        records = this.records.map { it.toInternalDistanceItem() },
    )
}

fun SdkHealthRecords<SdkAmbientTime>.toAmbientTimeHealthLogInternal(): HealthRecords<HealthValue.AmbientTime> {
    return HealthRecords(
        records = this.records.map { it.toInternalAmbientTimeItem() },
    )
}

fun SdkHealthRecords<SdkActivityLevelTime>.toActivityLevelTimeHealthLogInternal(): HealthRecords<HealthValue.ActivityLevelTime> {
    return HealthRecords(
        records = this.records.map { it.toInternalActivityLevelTimeItem() },
    )
}

fun SdkHealthRecords<SdkEnergy>.toEnergyHealthLogInternal(): HealthRecords<HealthValue.Energy> {
    return HealthRecords(
        records = this.records.map { it.toInternalEnergyItem() },
    )
}

fun SdkHealthRecords<SdkStreamingTime>.toStreamingTimeLogInternal(): HealthRecords<HealthValue.StreamingTime> {
    return HealthRecords(
        records = this.records.map { it.toInternalStreamingTimeItem() },
    )
}

fun SdkHealthRecords<SdkHeartRate>.toHeartRateHealthLogInternal(): HealthRecords<HealthValue.HeartRate> {
    return HealthRecords(
        records = this.records.map { it.toInternalHeartRateItem() },
    )
}

fun SdkHealthRecords<SdkHeartRateStatistics>.toHeartRateStatisticsHealthLogInternal(): HealthRecords<HealthValue.HeartRateStatistics> {
    return HealthRecords(
        records = this.records.map { it.toInternalHeartRateStatisticsItem() },
    )
}

/**
 * In these typed record converters the value type is fixed by the receiver, so
 * toHealthValueInternal is chosen at compile time with no runtime dispatch and no unsupported-type
 * throw. The context goes through the same shared helper as the generic path.
 */
fun SdkHealthRecord<SdkUsageTime>.toInternalUsageTimeItem(): HealthRecords.HealthRecord<HealthValue.UsageTime> {
    return HealthRecords.HealthRecord(
        value = this.value.toHealthValueInternal(),
        context = this.context.toDeviceLogItemContextInternal(),
    )
}

fun SdkHealthRecord<SdkStepCount>.toInternalStepCountItem(): HealthRecords.HealthRecord<HealthValue.StepCount> {
    return HealthRecords.HealthRecord(
        value = this.value.toHealthValueInternal(),
        context = this.context.toDeviceLogItemContextInternal(),
    )
}

fun SdkHealthRecord<SdkDistance>.toInternalDistanceItem(): HealthRecords.HealthRecord<HealthValue.Distance> {
    return HealthRecords.HealthRecord(
        value = this.value.toHealthValueInternal(),
        context = this.context.toDeviceLogItemContextInternal(),
    )
}

fun SdkHealthRecord<SdkAmbientTime>.toInternalAmbientTimeItem(): HealthRecords.HealthRecord<HealthValue.AmbientTime> {
    return HealthRecords.HealthRecord(
        value = this.value.toHealthValueInternal(),
        context = this.context.toDeviceLogItemContextInternal(),
    )
}

fun SdkHealthRecord<SdkAmbientTimeStatistics>.toInternalAmbientTimeStatisticsItem(): HealthRecords.HealthRecord<HealthValue.AmbientTimeStatistics> {
    return HealthRecords.HealthRecord(
        value = this.value.toHealthValueInternal(),
        context = this.context.toDeviceLogItemContextInternal(),
    )
}

fun SdkHealthRecord<SdkActivityLevelTime>.toInternalActivityLevelTimeItem(): HealthRecords.HealthRecord<HealthValue.ActivityLevelTime> {
    return HealthRecords.HealthRecord(
        value = this.value.toHealthValueInternal(),
        context = this.context.toDeviceLogItemContextInternal(),
    )
}

fun SdkHealthRecord<SdkEnergy>.toInternalEnergyItem(): HealthRecords.HealthRecord<HealthValue.Energy> {
    return HealthRecords.HealthRecord(
        value = this.value.toHealthValueInternal(),
        context = this.context.toDeviceLogItemContextInternal(),
    )
}

fun SdkHealthRecord<SdkStreamingTime>.toInternalStreamingTimeItem(): HealthRecords.HealthRecord<HealthValue.StreamingTime> {
    return HealthRecords.HealthRecord(
        value = this.value.toHealthValueInternal(),
        context = this.context.toDeviceLogItemContextInternal(),
    )
}

fun SdkHealthRecord<SdkHeartRate>.toInternalHeartRateItem(): HealthRecords.HealthRecord<HealthValue.HeartRate> {
    return HealthRecords.HealthRecord(
        value = this.value.toHealthValueInternal(),
        context = this.context.toDeviceLogItemContextInternal(),
    )
}

fun SdkHealthRecord<SdkHeartRateStatistics>.toInternalHeartRateStatisticsItem(): HealthRecords.HealthRecord<HealthValue.HeartRateStatistics> {
    return HealthRecords.HealthRecord(
        value = this.value.toHealthValueInternal(),
        context = this.context.toDeviceLogItemContextInternal(),
    )
}

/**
 * This is the reverse of toSdkHealthRecordContext. The interval, reconstructed time and device
 * info each have their own converter, and the sequence number is copied unchanged.
 */
fun SdkHealthRecordContext.toDeviceLogItemContextInternal(): HealthRecords.DeviceLogItemContext {
    return HealthRecords.DeviceLogItemContext(
        interval = this.interval.toIntervalInternal(),
        reconstructedTime = this.reconstructedTime.toReconstructedTimeInternal(),
        sequenceNumber = this.sequenceNumber,
        deviceInfo = this.deviceInfo.toHiShortDeviceInfo(),
    )
}

/**
 * All three fields are copied with no unit change, so the boot cycle id, start time and duration
 * must use the same units on both sides.
 */
fun SdkHealthInterval.toIntervalInternal(): HealthRecords.Interval {
    return HealthRecords.Interval(
        bootCycleId = this.bootCycleId,
        startTimeSinceBoot = this.startTimeSinceBoot,
        duration = this.duration,
    )
}

/**
 * minStart and maxEnd pass through as they are; only accuracy is translated.
 */
fun SdkHealthReconstructedTime.toReconstructedTimeInternal(): HealthRecords.ReconstructedTime {
    return HealthRecords.ReconstructedTime(
        minStart = this.minStart,
        maxEnd = this.maxEnd,
        accuracy = this.accuracy.toAccuracyInternal(),
    )
}

/**
 * The else-free when forces a branch for every SDK accuracy constant, so a new SDK constant will
 * not compile until it is mapped here.
 */
fun SdkHealthReconstructedTime.Accuracy.toAccuracyInternal(): HealthRecords.Accuracy {
    return when (this) {
        SdkHealthReconstructedTime.Accuracy.EXACT -> HealthRecords.Accuracy.EXACT
        SdkHealthReconstructedTime.Accuracy.APPROXIMATE -> HealthRecords.Accuracy.APPROXIMATE
    }
}
