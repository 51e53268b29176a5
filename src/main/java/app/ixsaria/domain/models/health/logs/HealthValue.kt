package app.ixsaria.domain.models.health.logs

/**
 * Sealed, so every subtype lives in this file and a `when` over HealthValue can cover all cases
 * without an else branch. Adding a subtype makes such exhaustive `when` expressions fail to
 * compile until they handle it. All subtypes are data classes, so two values with equal fields
 * compare equal.
 */
sealed interface HealthValue {
    /**
     * Aggregated heart rate statistical data.
     *
     * @property ranges Heart rate ranges categorized by measurement mode
     */
    data class HeartRateStatistics(
        val ranges: Map<MeasurementMode, HeartRateRange>
    ) : HealthValue

    /**
     * Result of a heart rate measurement.
     *
     * @property heartRate Measured heart rate
     * @property qualityFactor Quality factor for the measurement
     * @property measurementMode Measurement mode of the heart rate sensor
     */
    data class HeartRate(
        val heartRate: Int,
        val qualityFactor: Int,
        val measurementMode: MeasurementMode,
    ) : HealthValue

    /**
     * Energy consumed by physical activity.
     *
     * @property normal Energy consumed during normal activity
     * @property resting Energy consumed at resting
     * @property exerciseAutomatic Energy consumed during automatic exercise
     * @property exerciseManual Energy consumed during manual exercise
     */
    data class Energy(
        val normal: Int,
        val resting: Int,
        val exerciseAutomatic: Int,
        val exerciseManual: Int,
    ) : HealthValue

    /**
     * Steps taken by physical activity
     *
     * @property lowActivity Steps taken during low activity
     * @property mediumActivity Steps taken during medium activity
     * @property highActivity Steps taken during high activity
     */
    data class StepCount(
        val lowActivity: Int,
        val mediumActivity: Int,
        val highActivity: Int,
    ) : HealthValue

    /**
     * Distance of physical activity
     *
     * @property walkingDistance Walking distance
     * @property runningDistance Running distance
     */
    data class Distance(
        val walkingDistance: Int,
        val runningDistance: Int,
    ) : HealthValue

    /**
     * Activity level time.
     *
     * @property noActivity Time with no activity
     * @property lowActivity Time with low activity
     * @property mediumActivity Time with medium activity
     * @property highActivity Time with high activity
     * @property offBodyDetection Time of off-body detection
     * @property recumbentPosition Time in recumbent position
     * @property uprightPosition Time in upright position
     */
    data class ActivityLevelTime(
        val noActivity: Int,
        val lowActivity: Int,
        val mediumActivity: Int,
        val highActivity: Int,
        val offBodyDetection: Int,
        val recumbentPosition: Int,
        val uprightPosition: Int,
    ) : HealthValue

    /**
     * Ambient situation time.
     *
     * @param speechInQuiet Time of speech sounds in a quiet environment
     * @param quiet Time within a quiet environment
     * @param speechInNoise Time of speech sounds within a noisy environment
     * @param noise Time within a noisy environment
     * @param reverberantSpeech Time of reverberant speech
     * @param inCar Time of car-riding
     * @param music Time of music listening
     * @param inputLevel Input level of the environment
     */
    data class AmbientTime(
        val speechInQuiet: Int,
        val quiet: Int,
        val speechInNoise: Int,
        val noise: Int,
        val reverberantSpeech: Int,
        val inCar: Int,
        val music: Int,
        val inputLevel: Int,
    ) : HealthValue

    /**
     * Aggregated ambient situation time.
     *
     * @param speechInQuiet Time of speech sounds in a quiet environment
     * @param quiet Time within a quiet environment
     * @param speechInNoise Time of speech sounds within a noisy environment
     * @param noise Time within a noisy environment
     * @param reverberantSpeech Time of reverberant speech
     * @param inCar Time of car-riding
     * @param music Time of music listening
     */
    data class AmbientTimeStatistics(
        val speechInQuiet: Int,
        val quiet: Int,
        val speechInNoise: Int,
        val noise: Int,
        val reverberantSpeech: Int,
        val inCar: Int,
        val music: Int,
    ) : HealthValue

    /**
     * Streaming time.
     *
     * @property mediaStreamer Time of media streaming
     * @property btA2dp Time of Bluetooth A2DP streaming
     * @property btHfpPhone Time of Bluetooth HFP phone usage
     * @property btHfpVoiceAssistance Time of Bluetooth HFP voice assistance
     * @property rogerSchool Time of Roger school streaming
     * @property rogerAdult Time of Roger adult streaming
     * @property airstreamMic Time of Airstream mic
     */
    data class StreamingTime(
        val mediaStreamer: Int,
        val btA2dp: Int,
        val btHfpPhone: Int,
        val btHfpVoiceAssistance: Int,
        val rogerSchool: Int,
        val rogerAdult: Int,
        val airstreamMic: Int,
    ) : HealthValue

    /**
     * Usage time of the device.
     *
     * @property time Usage time
     */
    data class UsageTime(
        val time: Int,
    ) : HealthValue

    /**
     * Serves both as the mode of a single HeartRate reading and as the key of
     * HeartRateStatistics.ranges. That map holds at most one range per mode. A mode with no range
     * is just absent, so looking it up yields null.
     */
    enum class MeasurementMode {
        PERIODIC_NORMAL,
        PERIODIC_RESTING,
        EXERCISE_AUTOMATIC,
        EXERCISE_MANUAL,
        LIVE,
        MINIMAL_DAILY_RESTING,
    }

    /**
     * One min/max pair for a single mode inside HeartRateStatistics. For example, PERIODIC_NORMAL
     * mapped to min 58 and max 142. Like the other values, both bounds are plain Ints with no unit
     * stated here.
     */
    data class HeartRateRange(
        val min: Int,
        val max: Int,
    )
}
