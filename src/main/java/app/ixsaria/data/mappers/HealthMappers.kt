/*
 * Converts health values between the mobile SDK's types and the app's domain models, both as live
 * readings and as time breakdowns. Per-device maps are merged in one of three ways: steps,
 * distance, calories, activity, ambient and streaming values are summed across devices; step,
 * calorie and heart-rate breakdowns take only the first map entry; wearing-time breakdowns keep
 * one entry per device. The plus operators let SDK records be reduced field by field before they
 * are folded into category maps. Exhaustive when mappers translate metric kinds, sync state,
 * heart-rate modes and gender, and time periods choose the SDK breakdown unit.
 */
package app.ixsaria.data.mappers

import app.ixsaria.domain.models.HiShortDeviceInfo
import app.ixsaria.domain.models.health.FitnessMetricCategory
import app.ixsaria.domain.models.health.FitnessMetricKind
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.domain.models.health.LiveFitnessMetricKind
import app.ixsaria.domain.models.health.calories.CaloriesData
import app.ixsaria.domain.models.health.calories.CaloriesDataBreakdown
import app.ixsaria.domain.models.health.calories.CaloriesDataInterval
import app.ixsaria.domain.models.health.calories.plus
import app.ixsaria.domain.models.health.heartrate.HeartRateMeasurementMode
import app.ixsaria.domain.models.health.heartrate.HeartRateRangeBreakdown
import app.ixsaria.domain.models.health.heartrate.HeartRateRangeInterval
import app.ixsaria.domain.models.health.heartrate.LiveHeartRateData
import app.ixsaria.domain.models.health.records.RecordsSyncData
import app.ixsaria.domain.models.health.records.RecordsSyncStatus
import app.ixsaria.domain.models.health.steps.LiveDistanceData
import app.ixsaria.domain.models.health.steps.LiveStepsData
import app.ixsaria.domain.models.health.steps.StepsDataBreakdown
import app.ixsaria.domain.models.health.steps.StepsDataInterval
import app.ixsaria.domain.models.health.steps.StepsStatistics.ActivityTimeType
import app.ixsaria.domain.models.health.wearingtime.WearingTimeDataBreakdown
import app.ixsaria.domain.models.health.wearingtime.WearingTimeDataInterval
import app.ixsaria.domain.models.health.wearingtime.WearingTimeType
import app.ixsaria.domain.models.healthprofile.Gender
import app.ixsaria.domain.models.healthprofile.UserHealthProfile

import com.galvemex.mobilesdk.services.health.HeartRateRange
import com.galvemex.mobilesdk.services.health.ActivityLevelTime
import com.galvemex.mobilesdk.services.health.AmbientTimeStatistics
import com.galvemex.mobilesdk.services.health.BreakdownAverageStatisticsTimeUnit
import com.galvemex.mobilesdk.services.health.BreakdownTotalStatisticsTimeUnit
import com.galvemex.mobilesdk.services.health.DeviceInfo
import com.galvemex.mobilesdk.services.health.Distance
import com.galvemex.mobilesdk.services.health.Energy
import com.galvemex.mobilesdk.services.health.HealthLiveValuesMetric
import com.galvemex.mobilesdk.services.health.HealthRecordsAvailability
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric
import com.galvemex.mobilesdk.services.health.HealthStatisticsBreakdown
import com.galvemex.mobilesdk.services.health.HealthSyncEnabledState
import com.galvemex.mobilesdk.services.health.HealthUserProfile
import com.galvemex.mobilesdk.services.health.HeartRate
import com.galvemex.mobilesdk.services.health.HeartRateStatistics
import com.galvemex.mobilesdk.services.health.MeasurementMode
import com.galvemex.mobilesdk.services.health.StepCount
import com.galvemex.mobilesdk.services.health.StreamingTime
import com.galvemex.mobilesdk.services.health.UsageTime

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The live step count uses sumOfSteps, so it holds only the high- and medium-activity step fields.
 */
fun StepCount.toLiveStepsData(): LiveStepsData = LiveStepsData(initStepCount = this.sumOfSteps)

/**
 * SDK active energy becomes active kcal and SDK resting energy becomes passive kcal.
 */
fun Energy.toCaloriesData(): CaloriesData = CaloriesData(initActiveKcal = this.active, initPassiveKcal = this.resting)

fun Distance.toLiveDistanceData(): LiveDistanceData = LiveDistanceData(sumOfDistances)

/**
 * Always builds the General variant and passes the SDK quality factor through unchanged.
 */
fun HeartRate.toLiveHeartRateData(): LiveHeartRateData =
    LiveHeartRateData.General(heartRate, qualityFactor)

/**
 * Produces exactly one key for each ActivityTimeType entry. Because the when is exhaustive, a new
 * enum entry will not compile until it gets a branch.
 */
fun ActivityLevelTime.toActivityLevelTimeMap(): Map<ActivityTimeType, Int> {
    return ActivityTimeType.entries.associateWith { activityTimeType ->
        when (activityTimeType) {
            // Off-body time is counted as no activity, so noActivity 30 and offBodyDetection 10
            // give NONE = 40. uprightPosition and recumbentPosition do not appear in any bucket.
            ActivityTimeType.NONE -> this.noActivity + this.offBodyDetection
            ActivityTimeType.LOW -> this.lowActivity
            ActivityTimeType.MEDIUM -> this.mediumActivity
            ActivityTimeType.HIGH -> this.highActivity
        }
    }
}

/**
 * For example, highActivity 1200 and mediumActivity 800 give 2000.
 */
val StepCount.sumOfSteps: Int get() = highActivity + mediumActivity

val Distance.sumOfDistances: Int get() = runningDistance + walkingDistance

/**
 * Adds every device's step total. An empty map yields 0.
 */
val Map<DeviceInfo, StepCount>.toSumOfSteps: Int get() = values.sumOf { it.sumOfSteps }

/**
 * Adds running plus walking distance for every device. An empty map yields 0.
 */
fun Map<DeviceInfo, Distance>.toSumOfDistances(): Int = values.sumOf { it.sumOfDistances }

/**
 * Starts the fold from CaloriesData.EMPTY and uses the imported CaloriesData plus, so an empty map
 * returns EMPTY rather than throwing.
 */
fun Map<DeviceInfo, Energy>.toSumOfCalories(): CaloriesData =
    this.values.fold(CaloriesData.EMPTY) { acc, energy -> acc + energy.toCaloriesData() }

/**
 * reduce throws on an empty collection, which is why takeIf turns an empty map into emptyMap() and
 * not a map of zeros. Devices are first summed field by field with the plus below and then split
 * into categories. For example, lowActivity 20 and 15 on two devices give LOW = 35.
 */
fun Map<DeviceInfo, ActivityLevelTime>.toActivityTimeTypeMap(): Map<ActivityTimeType, Int> =
    values.takeIf { it.isNotEmpty() }
        ?.reduce { acc, time -> acc + time }
        ?.toActivityLevelTimeMap() ?: emptyMap()

/**
 * Uses the same empty-guard-then-reduce pattern as the activity map. Two or more devices are
 * summed with AmbientTimeStatistics.plus before being grouped.
 */
fun Map<DeviceInfo, AmbientTimeStatistics>.toAcousticConditionMap(): Map<WearingTimeType, Int> =
    values.takeIf { it.isNotEmpty() }
        ?.reduce { acc, ambientTime -> acc + ambientTime }
        ?.toAcousticConditionMap() ?: emptyMap()

/**
 * Gives only CALM, NOISY and MUSIC keys, because streaming time comes from StreamingTime instead.
 * For example, quiet 100 and speechInQuiet 50 give CALM = 150, and in-car time is counted as
 * NOISY.
 */
fun AmbientTimeStatistics.toAcousticConditionMap(): Map<WearingTimeType, Int> =
    mapOf(
        WearingTimeType.CALM to quiet + speechInQuiet,
        WearingTimeType.NOISY to noise + inCar + speechInNoise + reverberantSpeech,
        WearingTimeType.MUSIC to music
    )

/**
 * An empty map gives emptyMap(). Otherwise every device's seven streaming sources are summed
 * before they are totalled.
 */
fun Map<DeviceInfo, StreamingTime>.toStreamingTimeMap(): Map<WearingTimeType, Int> =
    values.takeIf { it.isNotEmpty() }
        ?.reduce { acc, streamingTime -> acc + streamingTime }
        ?.toStreamingTimeMap() ?: emptyMap()

/**
 * Gives a single-key map whose STREAMING value is the sum of all seven streaming sources.
 */
fun StreamingTime.toStreamingTimeMap(): Map<WearingTimeType, Int> =
    mapOf(
        WearingTimeType.STREAMING to totalStreamingTime
    )

/**
 * Adds each listed field of the two operands. Because this is built with copy, any property not
 * listed keeps the left-hand operand's value.
 */
operator fun ActivityLevelTime.plus(toAdd: ActivityLevelTime): ActivityLevelTime = copy(
    highActivity = this.highActivity + toAdd.highActivity,
    mediumActivity = this.mediumActivity + toAdd.mediumActivity,
    lowActivity = this.lowActivity + toAdd.lowActivity,
    noActivity = this.noActivity + toAdd.noActivity,
    uprightPosition = this.uprightPosition + toAdd.uprightPosition,
    recumbentPosition = this.recumbentPosition + toAdd.recumbentPosition,
    offBodyDetection = this.offBodyDetection + toAdd.offBodyDetection
)

/**
 * Adds each listed ambient category field by field. Unlisted properties come from the left-hand
 * operand through copy.
 */
operator fun AmbientTimeStatistics.plus(toAdd: AmbientTimeStatistics): AmbientTimeStatistics =
    copy(
        quiet = this.quiet + toAdd.quiet,
        speechInQuiet = this.speechInQuiet + toAdd.speechInQuiet,
        noise = this.noise + toAdd.noise,
        speechInNoise = this.speechInNoise + toAdd.speechInNoise,
        reverberantSpeech = this.reverberantSpeech + toAdd.reverberantSpeech,
        inCar = this.inCar + toAdd.inCar,
        music = this.music + toAdd.music
    )

/**
 * Adds each streaming source field by field, so totalStreamingTime on the result equals the sum of
 * both operands' totals.
 */
operator fun StreamingTime.plus(toAdd: StreamingTime): StreamingTime = copy(
    mediaStreamer = this.mediaStreamer + toAdd.mediaStreamer,
    btA2dp = this.btA2dp + toAdd.btA2dp,
    btHfpPhone = this.btHfpPhone + toAdd.btHfpPhone,
    btHfpVoiceAssistance = this.btHfpVoiceAssistance + toAdd.btHfpVoiceAssistance,
    rogerSchool = this.rogerSchool + toAdd.rogerSchool,
    rogerAdult = this.rogerAdult + toAdd.rogerAdult,
    airstreamMic = this.airstreamMic + toAdd.airstreamMic
)

/**
 * Adds all seven streaming sources into one figure. For example, btA2dp 40 and rogerSchool 20 with
 * every other source at 0 give 60.
 */
private val StreamingTime.totalStreamingTime: Int
    get() = mediaStreamer + btA2dp + btHfpPhone + btHfpVoiceAssistance +
            rogerSchool + rogerAdult + airstreamMic

/**
 * Derives the category through FitnessMetricKind, so the metric-to-category rule lives only on
 * that enum.
 */
fun HealthRecordsMetric.toFitnessMetricCategory(): FitnessMetricCategory =
    this.toFitnessMetricKind().category

/**
 * Most names match. ENERGY maps to CALORIES and USAGE_TIME maps to WEARING_TIME, and
 * toHealthRecordsMetric is the exact inverse, so a round trip returns the starting value.
 */
fun HealthRecordsMetric.toFitnessMetricKind(): FitnessMetricKind =
    when (this) {
        HealthRecordsMetric.ACTIVITY_LEVEL_TIME -> FitnessMetricKind.ACTIVITY_LEVEL_TIME
        HealthRecordsMetric.AMBIENT_TIME -> FitnessMetricKind.AMBIENT_TIME
        HealthRecordsMetric.DISTANCE -> FitnessMetricKind.DISTANCE
        HealthRecordsMetric.ENERGY -> FitnessMetricKind.CALORIES
        HealthRecordsMetric.HEART_RATE -> FitnessMetricKind.HEART_RATE
        HealthRecordsMetric.STEP_COUNT -> FitnessMetricKind.STEPS
        HealthRecordsMetric.USAGE_TIME -> FitnessMetricKind.WEARING_TIME
        HealthRecordsMetric.STREAMING_TIME -> FitnessMetricKind.STREAMING_TIME
    }

/**
 * Works like the records mapper, except that the SDK's AMBIENT_TIME_STATISTICS becomes the live
 * AMBIENT_TIME kind.
 */
fun HealthLiveValuesMetric.toLiveFitnessMetricKind(): LiveFitnessMetricKind =
    when (this) {
        HealthLiveValuesMetric.ACTIVITY_LEVEL_TIME -> LiveFitnessMetricKind.ACTIVITY_LEVEL_TIME
        HealthLiveValuesMetric.AMBIENT_TIME_STATISTICS -> LiveFitnessMetricKind.AMBIENT_TIME
        HealthLiveValuesMetric.DISTANCE -> LiveFitnessMetricKind.DISTANCE
        HealthLiveValuesMetric.ENERGY -> LiveFitnessMetricKind.CALORIES
        HealthLiveValuesMetric.HEART_RATE -> LiveFitnessMetricKind.HEART_RATE
        HealthLiveValuesMetric.STEP_COUNT -> LiveFitnessMetricKind.STEPS
        HealthLiveValuesMetric.USAGE_TIME -> LiveFitnessMetricKind.WEARING_TIME
        HealthLiveValuesMetric.STREAMING_TIME -> LiveFitnessMetricKind.STREAMING_TIME
    }

fun HealthSyncEnabledState.toHiSyncState(): Boolean =
    when (this) {
        HealthSyncEnabledState.ENABLED -> true
        HealthSyncEnabledState.DISABLED -> false
    }

/**
 * Inverse of toFitnessMetricKind. Keep the two in step when a metric is added, or round trips will
 * break.
 */
fun FitnessMetricKind.toHealthRecordsMetric(): HealthRecordsMetric =
    when (this) {
        FitnessMetricKind.ACTIVITY_LEVEL_TIME -> HealthRecordsMetric.ACTIVITY_LEVEL_TIME
        FitnessMetricKind.AMBIENT_TIME -> HealthRecordsMetric.AMBIENT_TIME
        FitnessMetricKind.DISTANCE -> HealthRecordsMetric.DISTANCE
        FitnessMetricKind.CALORIES -> HealthRecordsMetric.ENERGY
        FitnessMetricKind.HEART_RATE -> HealthRecordsMetric.HEART_RATE
        FitnessMetricKind.STEPS -> HealthRecordsMetric.STEP_COUNT
        FitnessMetricKind.WEARING_TIME -> HealthRecordsMetric.USAGE_TIME
        FitnessMetricKind.STREAMING_TIME -> HealthRecordsMetric.STREAMING_TIME
    }

/**
 * The three states map one to one by name.
 */
fun HealthRecordsAvailability.SyncStatus.toRecordsSyncStatus(): RecordsSyncStatus =
    when (this) {
        HealthRecordsAvailability.SyncStatus.COMPLETE -> RecordsSyncStatus.COMPLETE
        HealthRecordsAvailability.SyncStatus.PARTIAL -> RecordsSyncStatus.PARTIAL
        HealthRecordsAvailability.SyncStatus.NONE -> RecordsSyncStatus.NONE
    }

/**
 * Each period is split one step finer: DAY by hour, WEEK by day, MONTH by week and YEAR by month.
 * startOfWeek is used only for MONTH, where it sets the first day of each weekly bucket through
 * convertIntToSdkDayOfWeek.
 */
fun HealthTimePeriod.toBreakdownTotalStatisticsTimeUnit(
    startOfWeek: Int
): BreakdownTotalStatisticsTimeUnit =
    when (this) {
        HealthTimePeriod.DAY -> BreakdownTotalStatisticsTimeUnit.Hour
        HealthTimePeriod.WEEK -> BreakdownTotalStatisticsTimeUnit.Day
        HealthTimePeriod.MONTH -> BreakdownTotalStatisticsTimeUnit.Week(
            beginningDayOfWeek = startOfWeek.convertIntToSdkDayOfWeek()
        )

        HealthTimePeriod.YEAR -> BreakdownTotalStatisticsTimeUnit.Month
    }

/**
 * Only MONTH, split into weeks, and YEAR, split into months, are handled. DAY and WEEK reach
 * error() and throw IllegalStateException, so callers must limit average breakdowns to these two
 * periods.
 */
fun HealthTimePeriod.toBreakdownAverageStatisticsTimeUnit(
    startOfWeek: Int
): BreakdownAverageStatisticsTimeUnit = when (this) {
    HealthTimePeriod.MONTH -> BreakdownAverageStatisticsTimeUnit.Week(
        beginningDayOfWeek = startOfWeek.convertIntToSdkDayOfWeek()
    )

    HealthTimePeriod.YEAR -> BreakdownAverageStatisticsTimeUnit.Month
    else -> error("This time period do not supported for current breakdown statistic")
}

/**
 * Uses only the first value in the map's iteration order, and entries for other devices are
 * dropped. An empty map throws the shared IllegalArgumentException.
 */
fun Map<DeviceInfo, HealthStatisticsBreakdown<StepCount>>.extractStepsDataBreakdown(): StepsDataBreakdown =
    this.values.firstOrNull()?.toStepsDataBreakdown() ?: throw noMapEntriesIllegalArgumentException

/**
 * Same first-entry rule and empty-map exception as the steps breakdown.
 */
fun Map<DeviceInfo, HealthStatisticsBreakdown<Energy>>.extractCaloriesDataBreakdown(): CaloriesDataBreakdown =
    this.values.firstOrNull()?.toCaloriesDataBreakdown() ?: throw noMapEntriesIllegalArgumentException

/**
 * Takes the first device's breakdown and reads each item's range for the given measurement mode.
 * An empty map throws IllegalArgumentException.
 */
fun Map<DeviceInfo, HealthStatisticsBreakdown<HeartRateStatistics>>.extractHeartRateBreakdown(measurementMode: HeartRateMeasurementMode): HeartRateRangeBreakdown =
    this.values.firstOrNull()?.toHeartRateBreakdown(measurementMode)
        ?: throw noMapEntriesIllegalArgumentException

/**
 * Unlike the extract functions, this keeps every device. If two DeviceInfo keys convert to equal
 * HiShortDeviceInfo values, associate keeps the later entry.
 */
fun Map<DeviceInfo, HealthStatisticsBreakdown<UsageTime>>.toWearingTimeDataBreakdownMap(): Map<HiShortDeviceInfo, WearingTimeDataBreakdown> =
    entries.associate { (deviceInfo, statistics) ->
        deviceInfo.toHiShortDeviceInfo() to statistics.toWearingTimeDataBreakdown()
    }

/**
 * A missing date of birth falls back to HealthUserProfile.youngestDateOfBirth, missing height and
 * weight default to 1.0, and a missing gender becomes the SDK's UNDEFINED.
 */
fun UserHealthProfile.toHealthUserProfile(): HealthUserProfile {
    // SimpleDateFormat is not thread-safe. Creating it inside the call gives each conversion its
    // own instance, and Locale.US fixes the digit parsing.
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    // The stored string must start with year-month-day text. SimpleDateFormat.parse throws
    // ParseException when it cannot parse the start of the string.
    val dateOfBirth = dateOfBirth?.let { dateOfBirthString ->
        simpleDateFormat.parse(dateOfBirthString)
    } ?: HealthUserProfile.youngestDateOfBirth

    return HealthUserProfile(
        dateOfBirth = dateOfBirth,
        heightCentimeters = this.heightCentimeters ?: 1.0E+0,
        weightKilograms = weightKilograms ?: 1.0E+0,
        gender = gender?.toSDKGender() ?: com.galvemex.mobilesdk.services.health.Gender.UNDEFINED
    )
}

fun Gender.toSDKGender(): com.galvemex.mobilesdk.services.health.Gender {
    return when (this) {
        Gender.MALE -> com.galvemex.mobilesdk.services.health.Gender.MALE
        Gender.FEMALE -> com.galvemex.mobilesdk.services.health.Gender.FEMALE
        Gender.UNDEFINED -> com.galvemex.mobilesdk.services.health.Gender.UNDEFINED
    }
}

/**
 * Maps the items in order, and the breakdown's start and end dates come from the SDK fetch
 * interval rather than from the first and last items.
 */
fun HealthStatisticsBreakdown<StepCount>.toStepsDataBreakdown(): StepsDataBreakdown {
    val items = items.map { item -> item.toStepsDataInterval() }
    val fetchStart = fetchInterval.start
    val fetchEnd = fetchInterval.end
    return StepsDataBreakdown(items = items, startDate = fetchStart, endDate = fetchEnd)
}

/**
 * Same shape as the steps breakdown. Each item keeps both its active and passive kcal.
 */
fun HealthStatisticsBreakdown<Energy>.toCaloriesDataBreakdown(): CaloriesDataBreakdown {
    val items = items.map { item -> item.toCaloriesDataInterval() }
    val fetchStart = fetchInterval.start
    val fetchEnd = fetchInterval.end
    return CaloriesDataBreakdown(items = items, startDate = fetchStart, endDate = fetchEnd)
}

/**
 * The same measurement mode is applied to every item, so the breakdown describes a single
 * heart-rate mode.
 */
fun HealthStatisticsBreakdown<HeartRateStatistics>.toHeartRateBreakdown(measurementMode: HeartRateMeasurementMode): HeartRateRangeBreakdown {
    val items = items.map { item -> item.toHeartRateRange(measurementMode) }
    val fetchStart = fetchInterval.start
    val fetchEnd = fetchInterval.end
    return HeartRateRangeBreakdown(items = items, startDate = fetchStart, endDate = fetchEnd)
}

/**
 * Same shape as the other breakdowns. Each item's value is the SDK usage time.
 */
fun HealthStatisticsBreakdown<UsageTime>.toWearingTimeDataBreakdown(): WearingTimeDataBreakdown {
    val items = items.map { item -> item.toWearingTimeDataInterval() }
    val fetchStart = fetchInterval.start
    val fetchEnd = fetchInterval.end
    return WearingTimeDataBreakdown(items = items, startDate = fetchStart, endDate = fetchEnd)
}

/**
 * The interval value is the high-plus-medium step sum from sumOfSteps.
 */
fun HealthStatisticsBreakdown.Item<StepCount>.toStepsDataInterval(): StepsDataInterval =
    StepsDataInterval(
        value = healthValue.sumOfSteps,
        startDate = interval.start,
        endDate = interval.end
    )

fun HealthStatisticsBreakdown.Item<Energy>.toCaloriesDataInterval(): CaloriesDataInterval =
    CaloriesDataInterval(
        value = healthValue.toCaloriesData(),
        startDate = interval.start,
        endDate = interval.end
    )

/**
 * Converts the domain mode to the SDK MeasurementMode key before looking it up. An item with no
 * range for that mode gives IntRange.EMPTY. For example, NORMAL looks up PERIODIC_NORMAL, and min
 * 60 with max 95 becomes 60..95.
 */
fun HealthStatisticsBreakdown.Item<HeartRateStatistics>.toHeartRateRange(measurementMode: HeartRateMeasurementMode): HeartRateRangeInterval =
    HeartRateRangeInterval(
        value = healthValue.ranges[measurementMode.toBreakdownMeasurementMode()]?.toIntRange()
            ?: IntRange.EMPTY,
        startDate = interval.start,
        endDate = interval.end
    )

/**
 * The interval value is the item's raw usage time field.
 */
fun HealthStatisticsBreakdown.Item<UsageTime>.toWearingTimeDataInterval(): WearingTimeDataInterval =
    WearingTimeDataInterval(
        value = healthValue.time,
        startDate = interval.start,
        endDate = interval.end
    )

/**
 * Builds an inclusive min..max range. If min is greater than max, the resulting IntRange is empty.
 */
fun HeartRateRange.toIntRange() = IntRange(this.min, this.max)

/**
 * NORMAL and RESTING map to the SDK's PERIODIC_ variants, and the other modes map by the same
 * name.
 */
fun HeartRateMeasurementMode.toBreakdownMeasurementMode(): MeasurementMode {
    return when (this) {
        HeartRateMeasurementMode.LIVE -> MeasurementMode.LIVE
        HeartRateMeasurementMode.NORMAL -> MeasurementMode.PERIODIC_NORMAL
        HeartRateMeasurementMode.RESTING -> MeasurementMode.PERIODIC_RESTING
        HeartRateMeasurementMode.MINIMAL_DAILY_RESTING -> MeasurementMode.MINIMAL_DAILY_RESTING
        HeartRateMeasurementMode.EXERCISE_AUTOMATIC -> MeasurementMode.EXERCISE_AUTOMATIC
        HeartRateMeasurementMode.EXERCISE_MANUAL -> MeasurementMode.EXERCISE_MANUAL
    }
}

/**
 * Each synced date interval becomes a closed start..end range, kept in the SDK's list order.
 */
fun HealthRecordsAvailability.toRecordsSyncData() = RecordsSyncData(
    recordsSyncStatus = syncStatus.toRecordsSyncStatus(),
    syncedRecordsDateIntervalsList = syncedDateIntervals.map { dateInterval ->
        dateInterval.start..dateInterval.end
    }
)

/**
 * One shared instance carries the message thrown by all three extract functions when the map is
 * empty.
 */
private val noMapEntriesIllegalArgumentException =
    IllegalArgumentException("The map contains no entries, but at least one entry is expected.")
