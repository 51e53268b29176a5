/*
 * Converts health readings between three shapes: values from the health SDK, the domain
 * HealthValue types, and the PersistedHealthValue types used for storage. SDK values only flow
 * inward to the domain types. Domain and persisted values convert both ways, and each
 * persisted-to-domain mapper is the field-for-field inverse of its domain-to-persisted one. Most
 * conversions copy fields one to one. The heart-rate ones also translate the SDK measurement mode
 * into the domain one, and reshape the per-mode range map into a flat list and back.
 */
package app.ixsaria.data.mappers

import app.ixsaria.data.models.health.PersistedHealthValue
import app.ixsaria.domain.models.health.logs.HealthValue

import com.galvemex.mobilesdk.services.health.HeartRateRange
import com.galvemex.mobilesdk.services.health.ActivityLevelTime
import com.galvemex.mobilesdk.services.health.AmbientTime
import com.galvemex.mobilesdk.services.health.AmbientTimeStatistics
import com.galvemex.mobilesdk.services.health.Distance
import com.galvemex.mobilesdk.services.health.Energy
import com.galvemex.mobilesdk.services.health.HeartRate
import com.galvemex.mobilesdk.services.health.HeartRateStatistics
import com.galvemex.mobilesdk.services.health.MeasurementMode
import com.galvemex.mobilesdk.services.health.StepCount
import com.galvemex.mobilesdk.services.health.StreamingTime
import com.galvemex.mobilesdk.services.health.UsageTime

/**
 * The domain-to-storage mappers pass constructor arguments by position, so the argument order must
 * match each PersistedHealthValue constructor. If two parameters of the same type were reordered
 * in either constructor, values would swap without a compile error.
 */
internal fun HealthValue.UsageTime.toHealthValuePersisted(): PersistedHealthValue.UsageTime {
    return PersistedHealthValue.UsageTime(time)
}

internal fun HealthValue.StepCount.toHealthValuePersisted(): PersistedHealthValue.StepCount {
    return PersistedHealthValue.StepCount(lowActivity, mediumActivity, highActivity)
}

internal fun HealthValue.Distance.toHealthValuePersisted(): PersistedHealthValue.Distance {
    return PersistedHealthValue.Distance(walkingDistance, runningDistance)
}

internal fun HealthValue.AmbientTime.toHealthValuePersisted(): PersistedHealthValue.AmbientTime {
    return PersistedHealthValue.AmbientTime(
        speechInQuiet,
        quiet,
        speechInNoise,
        noise,
        reverberantSpeech,
        inCar,
        music,
        inputLevel,
    )
}

/**
 * Unlike AmbientTime, the statistics form has no inputLevel, so only the seven environment fields
 * are copied.
 */
internal fun HealthValue.AmbientTimeStatistics.toHealthValuePersisted(): PersistedHealthValue.AmbientTimeStatistics {
    return PersistedHealthValue.AmbientTimeStatistics(
        speechInQuiet,
        quiet,
        speechInNoise,
        noise,
        reverberantSpeech,
        inCar,
        music,
    )
}

internal fun HealthValue.ActivityLevelTime.toHealthValuePersisted(): PersistedHealthValue.ActivityLevelTime {
    return PersistedHealthValue.ActivityLevelTime(
        noActivity,
        lowActivity,
        mediumActivity,
        highActivity,
        offBodyDetection,
        recumbentPosition,
        uprightPosition,
    )
}

internal fun HealthValue.Energy.toHealthValuePersisted(): PersistedHealthValue.Energy {
    return PersistedHealthValue.Energy(normal, resting, exerciseAutomatic, exerciseManual)
}

internal fun HealthValue.StreamingTime.toHealthValuePersisted(): PersistedHealthValue.StreamingTime {
    return PersistedHealthValue.StreamingTime(
        mediaStreamer,
        btA2dp,
        btHfpPhone,
        btHfpVoiceAssistance,
        rogerSchool,
        rogerAdult,
        airstreamMic,
    )
}

internal fun HealthValue.HeartRate.toHealthValuePersisted(): PersistedHealthValue.HeartRate {
    return PersistedHealthValue.HeartRate(heartRate, qualityFactor, measurementMode)
}

/**
 * The domain keeps ranges as a map keyed by measurement mode, while the stored form is a flat
 * list, so each entry becomes a range that carries its key as mode. For example, {LIVE: 60..120}
 * becomes [HeartRateRange(60, 120, LIVE)], and an empty map gives an empty list. List order
 * follows the map's iteration order.
 */
internal fun HealthValue.HeartRateStatistics.toHealthValuePersisted(): PersistedHealthValue.HeartRateStatistics {
    val ranges = this.ranges.map { it.value.toHeartRateRangePersisted(it.key) }
    return PersistedHealthValue.HeartRateStatistics(ranges)
}

/**
 * The caller supplies mode because the domain range holds only min and max; the mode lives in the
 * map key.
 */
internal fun HealthValue.HeartRateRange.toHeartRateRangePersisted(mode: HealthValue.MeasurementMode): PersistedHealthValue.HeartRateRange {
    return PersistedHealthValue.HeartRateRange(min, max, mode)
}

/**
 * The storage-to-domain mappers below reverse the ones above field for field, again by position,
 * so a round trip restores the same field values.
 */
internal fun PersistedHealthValue.UsageTime.toHealthValueInternal(): HealthValue.UsageTime {
    return HealthValue.UsageTime(time)
}

internal fun PersistedHealthValue.StepCount.toHealthValueInternal(): HealthValue.StepCount {
    return HealthValue.StepCount(lowActivity, mediumActivity, highActivity)
}

internal fun PersistedHealthValue.Distance.toHealthValueInternal(): HealthValue.Distance {
    return HealthValue.Distance(walkingDistance, runningDistance)
}

internal fun PersistedHealthValue.AmbientTime.toHealthValueInternal(): HealthValue.AmbientTime {
    return HealthValue.AmbientTime(
        speechInQuiet,
        quiet,
        speechInNoise,
        noise,
        reverberantSpeech,
        inCar,
        music,
        inputLevel,
    )
}

internal fun PersistedHealthValue.AmbientTimeStatistics.toHealthValueInternal(): HealthValue.AmbientTimeStatistics {
    return HealthValue.AmbientTimeStatistics(
        speechInQuiet,
        quiet,
        speechInNoise,
        noise,
        reverberantSpeech,
        inCar,
        music,
    )
}

internal fun PersistedHealthValue.ActivityLevelTime.toHealthValueInternal(): HealthValue.ActivityLevelTime {
    return HealthValue.ActivityLevelTime(
        noActivity,
        lowActivity,
        mediumActivity,
        highActivity,
        offBodyDetection,
        recumbentPosition,
        uprightPosition,
    )
}

internal fun PersistedHealthValue.Energy.toHealthValueInternal(): HealthValue.Energy {
    return HealthValue.Energy(normal, resting, exerciseAutomatic, exerciseManual)
}

internal fun PersistedHealthValue.StreamingTime.toHealthValueInternal(): HealthValue.StreamingTime {
    return HealthValue.StreamingTime(
        mediaStreamer,
        btA2dp,
        btHfpPhone,
        btHfpVoiceAssistance,
        rogerSchool,
        rogerAdult,
        airstreamMic,
    )
}

internal fun PersistedHealthValue.HeartRate.toHealthValueInternal(): HealthValue.HeartRate {
    return HealthValue.HeartRate(heartRate, qualityFactor, measurementMode)
}

/**
 * Rebuilds the map keyed by each stored range's mode and drops mode from the range itself. If the
 * list holds two ranges with the same mode, toMap keeps the later one, so only one range per mode
 * survives. An empty list gives an empty map.
 */
internal fun PersistedHealthValue.HeartRateStatistics.toHealthValueInternal(): HealthValue.HeartRateStatistics {
    return HealthValue.HeartRateStatistics(ranges.map { it.mode to it.toHeartRateRangeInternal() }.toMap())
}

internal fun PersistedHealthValue.HeartRateRange.toHeartRateRangeInternal(): HealthValue.HeartRateRange {
    return HealthValue.HeartRateRange(min, max)
}

/**
 * The SDK-to-domain mappers follow, and there is no reverse path, so SDK values are only read in.
 * The longer ones use named arguments, which keeps them correct if a constructor's parameter order
 * changes.
 */
internal fun UsageTime.toHealthValueInternal(): HealthValue.UsageTime {
    return HealthValue.UsageTime(time)
}

internal fun StepCount.toHealthValueInternal(): HealthValue.StepCount {
    return HealthValue.StepCount(this.lowActivity, this.mediumActivity, this.highActivity)
}

internal fun Distance.toHealthValueInternal(): HealthValue.Distance {
    return HealthValue.Distance(this.walkingDistance, this.runningDistance)
}

internal fun AmbientTime.toHealthValueInternal(): HealthValue.AmbientTime {
    return HealthValue.AmbientTime(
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

internal fun AmbientTimeStatistics.toHealthValueInternal(): HealthValue.AmbientTimeStatistics {
    return HealthValue.AmbientTimeStatistics(
        speechInQuiet = this.speechInQuiet,
        quiet = this.quiet,
        speechInNoise = this.speechInNoise,
        noise = this.noise,
        reverberantSpeech = this.reverberantSpeech,
        inCar = this.inCar,
        music = this.music,
    )
}

internal fun ActivityLevelTime.toHealthValueInternal(): HealthValue.ActivityLevelTime {
    return HealthValue.ActivityLevelTime(
        noActivity = this.noActivity,
        lowActivity = this.lowActivity,
        mediumActivity = this.mediumActivity,
        highActivity = this.highActivity,
        offBodyDetection = this.offBodyDetection,
        recumbentPosition = this.recumbentPosition,
        uprightPosition = this.uprightPosition,
    )
}

internal fun Energy.toHealthValueInternal(): HealthValue.Energy {
    return HealthValue.Energy(this.normal, this.resting, this.exerciseAutomatic, this.exerciseManual)
}

internal fun StreamingTime.toHealthValueInternal(): HealthValue.StreamingTime {
    return HealthValue.StreamingTime(
        mediaStreamer = this.mediaStreamer,
        btA2dp = this.btA2dp,
        btHfpPhone = this.btHfpPhone,
        btHfpVoiceAssistance = this.btHfpVoiceAssistance,
        rogerSchool = this.rogerSchool,
        rogerAdult = this.rogerAdult,
        airstreamMic = this.airstreamMic,
    )
}

/**
 * The SDK measurement mode has to pass through toMeasurementModeInternal because the domain has
 * its own MeasurementMode type; heartRate and qualityFactor are copied across as they are.
 */
internal fun HeartRate.toHealthValueInternal(): HealthValue.HeartRate {
    return HealthValue.HeartRate(this.heartRate, this.qualityFactor, this.measurementMode.toMeasurementModeInternal())
}

/**
 * SDK ranges arrive as a map, so each key and value is converted and the map is rebuilt. Distinct
 * SDK modes map to distinct domain modes, so no entries are merged.
 */
internal fun HeartRateStatistics.toHealthValueInternal(): HealthValue.HeartRateStatistics {
    return HealthValue.HeartRateStatistics(this.ranges.map { it.key.toMeasurementModeInternal() to it.value.toHeartRateRangeInternal() }.toMap())
}

/**
 * Maps each SDK mode to the domain constant of the same name. The when is used as an expression
 * with no else branch, so a mode added to the SDK makes this fail to compile until a branch is
 * added.
 */
internal fun MeasurementMode.toMeasurementModeInternal(): HealthValue.MeasurementMode {
    return when (this) {
        MeasurementMode.PERIODIC_NORMAL -> HealthValue.MeasurementMode.PERIODIC_NORMAL
        MeasurementMode.PERIODIC_RESTING -> HealthValue.MeasurementMode.PERIODIC_RESTING
        MeasurementMode.EXERCISE_AUTOMATIC -> HealthValue.MeasurementMode.EXERCISE_AUTOMATIC
        MeasurementMode.EXERCISE_MANUAL -> HealthValue.MeasurementMode.EXERCISE_MANUAL
        MeasurementMode.LIVE -> HealthValue.MeasurementMode.LIVE
        MeasurementMode.MINIMAL_DAILY_RESTING -> HealthValue.MeasurementMode.MINIMAL_DAILY_RESTING
    }
}

/**
 * Only min and max are copied; the mode belongs to the enclosing map key, as in
 * toHeartRateRangePersisted.
 */
internal fun HeartRateRange.toHeartRateRangeInternal(): HealthValue.HeartRateRange {
    return HealthValue.HeartRateRange(this.min, this.max)
}
