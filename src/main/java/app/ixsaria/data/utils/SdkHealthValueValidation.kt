/*
 * Checks health values from the SDK for readings that cannot be valid and turns any violation into
 * an error report. validateHealthValue picks a per-type validate by runtime type, and any type it
 * does not list yields null. Each of those validators compares every numeric property with zero.
 * On any failure it hands the runtime class's simple name and all of the values, in a fixed order,
 * to buildInvalidValueReport, which joins them into one message. Heart-rate labels add the
 * measurement mode's ordinal, and heart-rate statistics also require min ≤ max per mode, reporting
 * only the first failing range in ranges' iteration order.
 */
package app.ixsaria.data.utils

import app.ixsaria.domain.logger.HealthErrorReport

import com.galvemex.mobilesdk.services.health.HeartRateRange
import com.galvemex.mobilesdk.services.health.ActivityLevelTime
import com.galvemex.mobilesdk.services.health.AmbientTime
import com.galvemex.mobilesdk.services.health.AmbientTimeStatistics
import com.galvemex.mobilesdk.services.health.Distance
import com.galvemex.mobilesdk.services.health.Energy
import com.galvemex.mobilesdk.services.health.HealthValue
import com.galvemex.mobilesdk.services.health.HeartRate
import com.galvemex.mobilesdk.services.health.HeartRateStatistics
import com.galvemex.mobilesdk.services.health.MeasurementMode
import com.galvemex.mobilesdk.services.health.StepCount
import com.galvemex.mobilesdk.services.health.StreamingTime
import com.galvemex.mobilesdk.services.health.UsageTime

/**
 * Validates a HealthValue for invalid content. Returns an InvalidValueReport or null if valid.
 */
fun HealthValue.validateHealthValue(): HealthErrorReport.InvalidValueReport? = when (this) {
    is ActivityLevelTime -> validate()
    is AmbientTime -> validate()
    is AmbientTimeStatistics -> validate()
    is Distance -> validate()
    is Energy -> validate()
    is HeartRate -> validate()
    is HeartRateStatistics -> validate()
    is StepCount -> validate()
    is StreamingTime -> validate()
    is UsageTime -> validate()
    else -> null
}

// Individual validators for each HealthValue type.
fun ActivityLevelTime.validate(): HealthErrorReport.InvalidValueReport? =
    if (noActivity < 0 || lowActivity < 0 || mediumActivity < 0 || highActivity < 0 ||
        offBodyDetection < 0 || recumbentPosition < 0 || uprightPosition < 0
    ) {
        // Every property is listed by position, not just the negative ones, so noActivity = -1
        // with the rest 0 gives "Invalid ActivityLevelTime value detected: field1 = -1, field2 =
        // 0, …, field7 = 0".
        buildInvalidValueReport(this::class.java.simpleName) {
            add("field1 = ${noActivity}")
            add("field2 = ${lowActivity}")
            add("field3 = ${mediumActivity}")
            add("field4 = ${highActivity}")
            add("field5 = ${offBodyDetection}")
            add("field6 = ${recumbentPosition}")
            add("field7 = ${uprightPosition}")
        }
    } else null

/**
 * Unlike AmbientTimeStatistics, inputLevel must also be non-negative here, and it is reported as
 * field8.
 */
fun AmbientTime.validate(): HealthErrorReport.InvalidValueReport? =
    if (speechInQuiet < 0 || quiet < 0 ||
        speechInNoise < 0 || noise < 0 ||
        reverberantSpeech < 0 || inCar < 0 ||
        music < 0 || inputLevel < 0
    ) {
        buildInvalidValueReport(this::class.java.simpleName) {
            add("field1 = ${speechInQuiet}")
            add("field2 = ${quiet}")
            add("field3 = ${speechInNoise}")
            add("field4 = ${noise}")
            add("field5 = ${reverberantSpeech}")
            add("field6 = ${inCar}")
            add("field7 = ${music}")
            add("field8 = ${inputLevel}")
        }
    } else null

// Ambient Time Statistics
fun AmbientTimeStatistics.validate(): HealthErrorReport.InvalidValueReport? =
    if (speechInQuiet < 0 || quiet < 0 ||
        speechInNoise < 0 || noise < 0 ||
        reverberantSpeech < 0 || inCar < 0 || music < 0
    ) {
        buildInvalidValueReport(this::class.java.simpleName) {
            add("field1 = ${speechInQuiet}")
            add("field2 = ${quiet}")
            add("field3 = ${speechInNoise}")
            add("field4 = ${noise}")
            add("field5 = ${reverberantSpeech}")
            add("field6 = ${inCar}")
            add("field7 = ${music}")
        }
    } else null

// Distance
fun Distance.validate(): HealthErrorReport.InvalidValueReport? =
    if (walkingDistance < 0 || runningDistance < 0) {
        // Both distances are reported even when only one of them is negative, e.g. "field1 = -3,
        // field2 = 10".
        buildInvalidValueReport(this::class.java.simpleName) {
            add("field1 = ${walkingDistance}")
            add("field2 = ${runningDistance}")
        }
    } else null

// Energy
fun Energy.validate(): HealthErrorReport.InvalidValueReport? =
    if (normal < 0 || resting < 0 || exerciseAutomatic < 0 ||
        exerciseManual < 0 || active < 0 || total < 0
    ) {
        buildInvalidValueReport(this::class.java.simpleName) {
            add("field1 = ${normal}")
            add("field2 = ${resting}")
            add("field3 = ${exerciseAutomatic}")
            add("field4 = ${exerciseManual}")
            add("field5 = ${active}")
            add("field6 = ${total}")
        }
    } else null

// Heart Rate
fun HeartRate.validate(): HealthErrorReport.InvalidValueReport? =
    if (heartRate < 0 || qualityFactor < 0) {
        // The mode is labelled by its enum ordinal, so a mode at ordinal 1 gives the type
        // "HeartRate(mode-1)"; reordering MeasurementMode constants changes these labels.
        val mode = "(mode-${this.measurementMode.ordinal})"
        buildInvalidValueReport(("${this::class.java.simpleName}$mode")) {
            add("field1 = ${heartRate}")
            add("field2 = ${qualityFactor}")
        }
    } else null

// Step Count
fun StepCount.validate(): HealthErrorReport.InvalidValueReport? =
    if (lowActivity < 0 || mediumActivity < 0 || highActivity < 0) {
        buildInvalidValueReport(this::class.java.simpleName) {
            add("field1 = ${lowActivity}")
            add("field2 = ${mediumActivity}")
            add("field3 = ${highActivity}")
        }
    } else null

// Streaming Time
fun StreamingTime.validate(): HealthErrorReport.InvalidValueReport? =
    if (mediaStreamer < 0 || btA2dp < 0 || btHfpPhone < 0 ||
        btHfpVoiceAssistance < 0 || rogerSchool < 0 || rogerAdult < 0 || airstreamMic < 0
    ) {
        buildInvalidValueReport(this::class.java.simpleName) {
            add("field1 = ${mediaStreamer}")
            add("field2 = ${btA2dp}")
            add("field3 = ${btHfpPhone}")
            add("field4 = ${btHfpVoiceAssistance}")
            add("field5 = ${rogerSchool}")
            add("field6 = ${rogerAdult}")
            add("field7 = ${airstreamMic}")
        }
    } else null

// Usage Time
fun UsageTime.validate(): HealthErrorReport.InvalidValueReport? =
    if (time < 0) {
        buildInvalidValueReport(this::class.java.simpleName) {
            add("field1 = ${time}")
        }
    } else null

// Heart Rate Statistics
fun HeartRateStatistics.validate(): HealthErrorReport.InvalidValueReport? {
    // Return the first invalid MeasurementMode-specific HeartRateRange
    return ranges.asSequence()
        .mapNotNull { (mode, r) -> r.validate(mode) }
        .firstOrNull()
}

/**
 * Fails when either bound is negative or the range is inverted; min 5 with max 5 passes.
 */
fun HeartRateRange.validate(mode: MeasurementMode): HealthErrorReport.InvalidValueReport? =
    if (min < 0 || max < 0 || min > max) {
        val modeLabel = "(mode-${mode.ordinal})"
        buildInvalidValueReport(this::class.java.simpleName + modeLabel) {
            // If both bounds are non-negative here, the failure can only be min > max, e.g. min 90
            // and max 60 give "field1 (90) > field2 (60)"; otherwise both raw values are listed.
            if (min >= 0 && max >= 0) {
                add("field1 ($min) > field2 ($max)")
            } else {
                add("field1 = $min")
                add("field2 = $max")
            }
        }
    } else null

/**
 * Builds a normalized InvalidValueReport for a given data type from the fields added by the builder.
 * Returns null if no fields were added.
 *
 * Example usage:
 *     buildInvalidValueReport(this::class.java.simpleName) {
 *         add("field1 = ${walkingDistance}")
 *         add("field2 = ${runningDistance}")
 *     }
 */
fun buildInvalidValueReport(
    type: String,
    builder: MutableList<String>.() -> Unit
): HealthErrorReport.InvalidValueReport? {
    // The builder runs on a fresh list, and an empty result means nothing to report; the
    // validators in this file always add at least one entry, so they always get a report back.
    val invalidFields = mutableListOf<String>().apply(builder)
    return if (invalidFields.isEmpty()) {
        null
    } else {
        // Entries keep the order they were added in and are joined with ", ".
        val message = "Invalid $type value detected: ${invalidFields.joinToString(", ")}"
        HealthErrorReport.InvalidValueReport(message)
    }
}
