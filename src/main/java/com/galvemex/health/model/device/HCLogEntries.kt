package com.galvemex.health.model.device

// Entries of the rolling logs read from a device, numbered by [Sequential.seqNo].

/**
 * A usage period: [startTime] seconds into boot cycle [bootCycleId], lasting [duration] seconds.
 */
internal data class HCUsagePeriodsTime(
    val bootCycleId: Long,
    val startTime: Long,
    val duration: Int,
    override val seqNo: Int,
) : Sequential

/**
 * The wall-clock time, in Unix seconds, at which a boot cycle began.
 */
internal data class HCUsagePeriodsTimeOfBoot(
    val unixTimeOfBoot: Long,
    override val seqNo: Int,
) : Sequential

/**
 * Double taps of a usage period: how many, and their summed latency.
 */
internal data class HCUsagePeriodsDoubleTapStats(
    val count: Int,
    val accumulatedLatency: Long,
    override val seqNo: Int,
) : Sequential

/**
 * Exercise minutes of a usage period, moderate and vigorous, detected or started by hand.
 */
internal data class HCUsagePeriodExerciseMinutes(
    val moderateManual: Int,
    val moderateAutomatic: Int,
    val vigorousManual: Int,
    val vigorousAutomatic: Int,
    override val seqNo: Int,
) : Sequential

/**
 * A log interval: [startTime] seconds into boot cycle [bootCycleId], lasting [duration] seconds.
 */
internal data class HCIntervalLoggingTime(
    val bootCycleId: Long,
    val startTime: Int,
    val duration: Int,
    override val seqNo: Int,
) : Sequential

/**
 * Steps of a log interval per activity level.
 */
internal data class HCIntervalLoggingStepCount(
    val lowActivity: Int,
    val mediumActivity: Int,
    val highActivity: Int,
    override val seqNo: Int,
) : Sequential

/**
 * Walked distance of a log interval.
 */
internal data class HCIntervalLoggingWalkingDistance(
    val distance: Int,
    override val seqNo: Int,
) : Sequential

/**
 * Run distance of a log interval.
 */
internal data class HCIntervalLoggingRunningDistance(
    val distance: Int,
    override val seqNo: Int,
) : Sequential

/**
 * Streaming time of a log interval per source.
 */
internal data class HCIntervalLoggingStreamingTime(
    val mediaStreamer: Int,
    val btA2dp: Int,
    val btHfpPhone: Int,
    val btHfpVoiceAssistance: Int,
    val rogerSchool: Int,
    val rogerAdult: Int,
    val airstreamMic: Int,
    override val seqNo: Int,
) : Sequential

/**
 * Time of a log interval per activity level and body position.
 */
internal data class HCIntervalLoggingActivityTime(
    val noActivity: Int,
    val lowActivity: Int,
    val mediumActivity: Int,
    val highActivity: Int,
    val offBodyDetection: Int,
    val recumbentPosition: Int,
    val uprightPosition: Int,
    override val seqNo: Int,
) : Sequential

/**
 * Time of a log interval per acoustic environment, with the input level.
 */
internal data class HCIntervalLoggingAmbientTime(
    val speechInQuiet: Int,
    val quiet: Int,
    val speechInNoise: Int,
    val noise: Int,
    val reverberantSpeech: Int,
    val inCar: Int,
    val music: Int,
    val inputLevel: Int,
    override val seqNo: Int,
) : Sequential

/**
 * Energy expenditure of a log interval, with its exercise minutes.
 */
internal data class HCIntervalLoggingEnergy(
    val normal: Int,
    val resting: Int,
    val exerciseAutomatic: Int,
    val exerciseManual: Int,
    override val seqNo: Int,
) : Sequential

/**
 * Temperatures measured with a heart rate measurement, behind and in the ear.
 */
internal data class HCTemperature(
    val temperatureBte: Int,
    val temperatureIte: Int,
    override val seqNo: Int,
) : Sequential
