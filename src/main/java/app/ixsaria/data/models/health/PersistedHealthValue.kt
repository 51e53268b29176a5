/*
 * Defines the fixed set of serializable shapes a stored health payload can take. Each variant is a
 * flat group of integer fields, and the heart-rate variants also carry a measurement mode. Because
 * the interface is sealed, a `when` over a `PersistedHealthValue` can cover every variant without
 * an else branch. `HeartRateRange` is a helper record used only inside `HeartRateStatistics`.
 */
package app.ixsaria.data.models.health

import app.ixsaria.data.serializers.MeasurementModeAsStringSerializer
import app.ixsaria.domain.models.health.logs.HealthValue
import kotlinx.serialization.Serializable

/**
 * Persisted representation of health payloads.
 */
sealed interface PersistedHealthValue {

    /**
     * The measurement mode goes through `MeasurementModeAsStringSerializer`, so it is stored as a
     * string rather than in the default form for `HealthValue.MeasurementMode`.
     */
    @Serializable
    data class HeartRate(
        val heartRate: Int,
        val qualityFactor: Int,
        @Serializable(with = MeasurementModeAsStringSerializer::class)
        val measurementMode: HealthValue.MeasurementMode
    ) : PersistedHealthValue

    @Serializable
    data class StepCount(
        val lowActivity: Int,
        val mediumActivity: Int,
        val highActivity: Int
    ) : PersistedHealthValue

    @Serializable
    data class Energy(
        val normal: Int,
        val resting: Int,
        val exerciseAutomatic: Int,
        val exerciseManual: Int
    ) : PersistedHealthValue

    @Serializable
    data class Distance(
        val walkingDistance: Int,
        val runningDistance: Int
    ) : PersistedHealthValue

    @Serializable
    data class ActivityLevelTime(
        val noActivity: Int,
        val lowActivity: Int,
        val mediumActivity: Int,
        val highActivity: Int,
        val offBodyDetection: Int,
        val recumbentPosition: Int,
        val uprightPosition: Int
    ) : PersistedHealthValue

    @Serializable
    data class UsageTime(
        val time: Int
    ) : PersistedHealthValue

    @Serializable
    data class StreamingTime(
        val mediaStreamer: Int,
        val btA2dp: Int,
        val btHfpPhone: Int,
        val btHfpVoiceAssistance: Int,
        val rogerSchool: Int,
        val rogerAdult: Int,
        val airstreamMic: Int
    ) : PersistedHealthValue

    @Serializable
    data class AmbientTime(
        val speechInQuiet: Int,
        val quiet: Int,
        val speechInNoise: Int,
        val noise: Int,
        val reverberantSpeech: Int,
        val inCar: Int,
        val music: Int,
        val inputLevel: Int
    ) : PersistedHealthValue

    /**
     * The list may be empty or hold several ranges, because nothing here checks its size or
     * whether the ranges overlap.
     */
    @Serializable
    data class HeartRateStatistics(
        val ranges: List<HeartRateRange>
    ) : PersistedHealthValue

    /**
     * Has the same categories as `AmbientTime` except `inputLevel`, so converting between the two
     * must drop or supply that field.
     */
    @Serializable
    data class AmbientTimeStatistics(
        val speechInQuiet: Int,
        val quiet: Int,
        val speechInNoise: Int,
        val noise: Int,
        val reverberantSpeech: Int,
        val inCar: Int,
        val music: Int
    ) : PersistedHealthValue

    /**
     * Does not implement `PersistedHealthValue`, so it only appears as an element of
     * `HeartRateStatistics.ranges`. Nothing here requires `min` to be at most `max`.
     */
    @Serializable
    data class HeartRateRange(
        val min: Int,
        val max: Int,
        @Serializable(with = MeasurementModeAsStringSerializer::class)
        val mode: HealthValue.MeasurementMode
    )
}
