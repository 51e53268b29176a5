/*
 * Clamps negative numbers in health readings from the SDK to zero so later code only sees values
 * of zero or more. The entry point normalizeHealthValue checks the runtime subtype and hands off
 * to the matching normalize extension. Each of those builds its result with copy, so fields not
 * named in that copy keep their values. HeartRateStatistics is the one case where the fields
 * depend on each other, because each range's max is clamped against its min once that min has been
 * clamped.
 */
package app.ixsaria.data.utils

import com.galvemex.mobilesdk.services.health.ActivityLevelTime
import com.galvemex.mobilesdk.services.health.AmbientTime
import com.galvemex.mobilesdk.services.health.AmbientTimeStatistics
import com.galvemex.mobilesdk.services.health.Distance
import com.galvemex.mobilesdk.services.health.Energy
import com.galvemex.mobilesdk.services.health.HealthValue
import com.galvemex.mobilesdk.services.health.HeartRate
import com.galvemex.mobilesdk.services.health.HeartRateStatistics
import com.galvemex.mobilesdk.services.health.StepCount
import com.galvemex.mobilesdk.services.health.StreamingTime
import com.galvemex.mobilesdk.services.health.UsageTime

import kotlin.ranges.coerceAtLeast

/**
 * Any HealthValue subtype without a branch here is returned as it is. A new subtype therefore
 * needs a branch and its own normalize, or its negative readings will pass through unclamped.
 */
fun HealthValue.normalizeHealthValue(): HealthValue =
    when (this) {
        is ActivityLevelTime -> normalize()
        is AmbientTime -> normalize()
        is AmbientTimeStatistics -> normalize()
        is Distance -> normalize()
        is Energy -> normalize()
        is HeartRate -> normalize()
        is HeartRateStatistics -> normalize()
        is StepCount -> normalize()
        is StreamingTime -> normalize()
        is UsageTime -> normalize()
        else -> this
    }

/**
 * Each duration field is clamped on its own, so a negative field becomes 0 and a positive one
 * keeps its value.
 */
fun ActivityLevelTime.normalize(): ActivityLevelTime =
    copy(
        noActivity = noActivity.coerceAtLeast(0),
        lowActivity = lowActivity.coerceAtLeast(0),
        mediumActivity = mediumActivity.coerceAtLeast(0),
        highActivity = highActivity.coerceAtLeast(0),
        offBodyDetection = offBodyDetection.coerceAtLeast(0),
        recumbentPosition = recumbentPosition.coerceAtLeast(0),
        uprightPosition = uprightPosition.coerceAtLeast(0),
    )

/**
 * inputLevel is clamped here as well, but the statistics variant below has no such field in its
 * copy.
 */
fun AmbientTime.normalize(): AmbientTime =
    copy(
        speechInQuiet = speechInQuiet.coerceAtLeast(0),
        quiet = quiet.coerceAtLeast(0),
        speechInNoise = speechInNoise.coerceAtLeast(0),
        noise = noise.coerceAtLeast(0),
        reverberantSpeech = reverberantSpeech.coerceAtLeast(0),
        inCar = inCar.coerceAtLeast(0),
        music = music.coerceAtLeast(0),
        inputLevel = inputLevel.coerceAtLeast(0),
    )

/**
 * The same categories as AmbientTime are clamped, minus inputLevel.
 */
fun AmbientTimeStatistics.normalize(): AmbientTimeStatistics =
    copy(
        speechInQuiet = speechInQuiet.coerceAtLeast(0),
        quiet = quiet.coerceAtLeast(0),
        speechInNoise = speechInNoise.coerceAtLeast(0),
        noise = noise.coerceAtLeast(0),
        reverberantSpeech = reverberantSpeech.coerceAtLeast(0),
        inCar = inCar.coerceAtLeast(0),
        music = music.coerceAtLeast(0),
    )

fun Distance.normalize(): Distance =
    copy(
        walkingDistance = walkingDistance.coerceAtLeast(0),
        runningDistance = runningDistance.coerceAtLeast(0),
    )

/**
 * total is clamped on its own and is not worked out again from the other fields.
 */
fun Energy.normalize(): Energy =
    copy(
        normal = normal.coerceAtLeast(0),
        resting = resting.coerceAtLeast(0),
        exerciseAutomatic = exerciseAutomatic.coerceAtLeast(0),
        exerciseManual = exerciseManual.coerceAtLeast(0),
        active = active.coerceAtLeast(0),
        total = total.coerceAtLeast(0),
    )

/**
 * qualityFactor is clamped as well as the rate itself, so a negative quality reading becomes 0.
 */
fun HeartRate.normalize(): HeartRate =
    copy(
        heartRate = heartRate.coerceAtLeast(0),
        qualityFactor = qualityFactor.coerceAtLeast(0),
    )

/**
 * mapValues keeps every key, so the map comes out with the same entries and only the ranges
 * changed.
 */
fun HeartRateStatistics.normalize(): HeartRateStatistics =
    copy(
        ranges =
            ranges
                .mapValues { (_, range) ->
                    // Keep each range ordered: max is never below the normalized min.
                    val normalizedMin = range.min.coerceAtLeast(0)
                    // For min = -5 and max = -2 the result is min 0, max 0. For min = 4 and max =
                    // 1 the result is min 4, max 4.
                    range.copy(
                        min = normalizedMin,
                        max = range.max.coerceAtLeast(normalizedMin),
                    )
                },
    )

/**
 * Only the three activity levels are clamped, and all other fields are copied unchanged.
 */
fun StepCount.normalize(): StepCount =
    copy(
        lowActivity = lowActivity.coerceAtLeast(0),
        mediumActivity = mediumActivity.coerceAtLeast(0),
        highActivity = highActivity.coerceAtLeast(0),
    )

/**
 * Each streaming source's field is clamped to zero on its own.
 */
fun StreamingTime.normalize(): StreamingTime =
    copy(
        mediaStreamer = mediaStreamer.coerceAtLeast(0),
        btA2dp = btA2dp.coerceAtLeast(0),
        btHfpPhone = btHfpPhone.coerceAtLeast(0),
        btHfpVoiceAssistance = btHfpVoiceAssistance.coerceAtLeast(0),
        rogerSchool = rogerSchool.coerceAtLeast(0),
        rogerAdult = rogerAdult.coerceAtLeast(0),
        airstreamMic = airstreamMic.coerceAtLeast(0),
    )

/**
 * For example, time = -30 becomes 0 and time = 45 stays 45.
 */
fun UsageTime.normalize(): UsageTime = copy(time = time.coerceAtLeast(0))
