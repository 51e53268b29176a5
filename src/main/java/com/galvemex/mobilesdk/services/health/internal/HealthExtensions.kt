/*
 * Translates values one to one between the SDK's public health types and the health component's
 * types, in both directions, so the service can pass requests down and results up. Enums map
 * through exhaustive when expressions, and errors collapse into SMError through toSMError.
 * Component Results become AsyncResult or the SDK Result, with failures converted and successes
 * passed through a caller-supplied transform. The value, record, breakdown and profile conversions
 * build on each other: records use toSdkHealthValue plus a context conversion, and breakdowns
 * reuse toSdkHealthValue together with the date intervals. Converting an unsupported metric or
 * value kind throws rather than returning a default.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.MetricType
import com.galvemex.health.common.Result
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.features.HealthFeatureLog
import com.galvemex.health.log.DeleteHealthLogOptions
import com.galvemex.health.log.HealthLogMetadata
import com.galvemex.health.model.DeviceLogItemContext
import com.galvemex.health.model.TimeUnit
import com.galvemex.health.model.breakdown.HealthValueBreakdown
import com.galvemex.health.model.log.HealthLog
import com.galvemex.health.model.log.ReconstructedTime
import com.galvemex.health.profile.HealthProfile
import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DateInterval
import com.galvemex.mobilesdk.services.common.DayOfWeek
import com.galvemex.mobilesdk.services.health.ActivityLevelTime
import com.galvemex.mobilesdk.services.health.AmbientTime
import com.galvemex.mobilesdk.services.health.AmbientTimeStatistics
import com.galvemex.mobilesdk.services.health.AverageStatisticsTimeUnit
import com.galvemex.mobilesdk.services.health.BreakdownAverageStatisticsTimeUnit
import com.galvemex.mobilesdk.services.health.BreakdownTotalStatisticsTimeUnit
import com.galvemex.mobilesdk.services.health.DeviceInfo
import com.galvemex.mobilesdk.services.health.Distance
import com.galvemex.mobilesdk.services.health.Energy
import com.galvemex.mobilesdk.services.health.Gender
import com.galvemex.mobilesdk.services.health.HealthDataGroupingMode
import com.galvemex.mobilesdk.services.health.HealthFailureReason
import com.galvemex.mobilesdk.services.health.HealthInterval
import com.galvemex.mobilesdk.services.health.HealthReconstructedTime
import com.galvemex.mobilesdk.services.health.HealthRecord
import com.galvemex.mobilesdk.services.health.HealthRecordContext
import com.galvemex.mobilesdk.services.health.HealthRecords
import com.galvemex.mobilesdk.services.health.HealthRecordsAvailability
import com.galvemex.mobilesdk.services.health.HealthRecordsDeleteMode
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric
import com.galvemex.mobilesdk.services.health.HealthStatisticsBreakdown
import com.galvemex.mobilesdk.services.health.HealthUserProfile
import com.galvemex.mobilesdk.services.health.HealthValue
import com.galvemex.mobilesdk.services.health.HeartRate
import com.galvemex.mobilesdk.services.health.HeartRateRange
import com.galvemex.mobilesdk.services.health.HeartRateStatistics
import com.galvemex.mobilesdk.services.health.MeasurementMode
import com.galvemex.mobilesdk.services.health.StepCount
import com.galvemex.mobilesdk.services.health.StreamingTime
import com.galvemex.mobilesdk.services.health.UsageTime
import com.galvemex.mobilesdk.services.common.Result as SdkResult
import com.galvemex.health.common.DateInterval as CompDateInterval
import com.galvemex.health.model.DeviceInfo as CompDeviceInfo
import com.galvemex.health.model.Side as CompSide
import com.galvemex.health.model.log.HealthValue as CompHealthValue
import com.galvemex.health.profile.Gender as CompGender

/*
 * Conversions between the health component's types and the SDK's health types.
 */

internal fun HealthDataGroupingMode.toHealthIsCombined(): Boolean = this == HealthDataGroupingMode.GROUPED

/**
 * Copies start and end as they are, without checking their order; a bad interval is left for the
 * component, whose IncorrectDateInterval error toSMError maps back.
 */
internal fun DateInterval.toCompDateInterval(): CompDateInterval = CompDateInterval(start, end)

/**
 * Inverse of toCompDateInterval, used here for breakdown item intervals and the breakdown fetch
 * interval.
 */
internal fun CompDateInterval.toSdkDateInterval(): DateInterval = DateInterval(start, end)

/**
 * Serial number and phone-ear flag pass through unchanged; the side is mapped by an exhaustive
 * when, so a new component side stops compilation here instead of being guessed.
 */
internal fun CompDeviceInfo.toSdkDeviceInfo(): DeviceInfo = DeviceInfo(
    serialNumber,
    when (side) {
        CompSide.LEFT -> Side.LEFT
        CompSide.RIGHT -> Side.RIGHT
    },
    isPhoneEar
)

/**
 * DAY and WEEK map to the component units of the same names; the component type is fully qualified
 * because it shares the SDK type's simple name.
 */
internal fun AverageStatisticsTimeUnit.toCompAverageStatisticsTimeUnit(): com.galvemex.health.log.AverageStatisticsTimeUnit =
    when (this) {
        AverageStatisticsTimeUnit.DAY -> com.galvemex.health.log.AverageStatisticsTimeUnit.DAY
        AverageStatisticsTimeUnit.WEEK -> com.galvemex.health.log.AverageStatisticsTimeUnit.WEEK
    }

/**
 * Matches by constant name through valueOf, so it relies on both enums using the same names: a
 * constant named MONDAY goes to the component's MONDAY, and a name missing on the component side
 * throws IllegalArgumentException.
 */
private fun DayOfWeek.toCompFirstDayOfWeek(): TimeUnit.FirstDayOfWeek = TimeUnit.FirstDayOfWeek.valueOf(name)

/**
 * Week is a class that carries its first day and is matched with is, while Hour, Day and Month are
 * singletons matched by equality; the when is exhaustive over the sealed type.
 */
internal fun BreakdownTotalStatisticsTimeUnit.toCompTimeUnit(): TimeUnit = when (this) {
    BreakdownTotalStatisticsTimeUnit.Hour -> TimeUnit.Hour
    BreakdownTotalStatisticsTimeUnit.Day -> TimeUnit.Day
    is BreakdownTotalStatisticsTimeUnit.Week -> TimeUnit.Week(beginningDayOfWeek.toCompFirstDayOfWeek())
    BreakdownTotalStatisticsTimeUnit.Month -> TimeUnit.Month
}

/**
 * Average breakdowns offer only Week and Month, so hour and day units cannot reach the component
 * through this path.
 */
internal fun BreakdownAverageStatisticsTimeUnit.toCompTimeUnit(): TimeUnit = when (this) {
    is BreakdownAverageStatisticsTimeUnit.Week -> TimeUnit.Week(beginningDayOfWeek.toCompFirstDayOfWeek())
    BreakdownAverageStatisticsTimeUnit.Month -> TimeUnit.Month
}

/**
 * Record metrics map to the component metric types of the same names; HEART_RATE here means
 * individual heart rate records, not statistics.
 */
internal fun HealthRecordsMetric.toCompMetric(): MetricType = when (this) {
    HealthRecordsMetric.STEP_COUNT -> MetricType.STEP_COUNT
    HealthRecordsMetric.USAGE_TIME -> MetricType.USAGE_TIME
    HealthRecordsMetric.DISTANCE -> MetricType.DISTANCE
    HealthRecordsMetric.HEART_RATE -> MetricType.HEART_RATE
    HealthRecordsMetric.ENERGY -> MetricType.ENERGY
    HealthRecordsMetric.ACTIVITY_LEVEL_TIME -> MetricType.ACTIVITY_LEVEL_TIME
    HealthRecordsMetric.AMBIENT_TIME -> MetricType.AMBIENT_TIME
    HealthRecordsMetric.STREAMING_TIME -> MetricType.STREAMING_TIME
}

/**
 * Statistics metrics differ from record metrics in two entries: heart rate and ambient time go to
 * their statistics metric types, HEART_RATE_STAT and AMBIENT_TIME_STATISTICS, instead of the
 * record types.
 */
internal fun com.galvemex.mobilesdk.services.health.HealthStatisticsMetric.toCompMetric(): MetricType = when (this) {
    com.galvemex.mobilesdk.services.health.HealthStatisticsMetric.STEP_COUNT -> MetricType.STEP_COUNT
    com.galvemex.mobilesdk.services.health.HealthStatisticsMetric.USAGE_TIME -> MetricType.USAGE_TIME
    com.galvemex.mobilesdk.services.health.HealthStatisticsMetric.DISTANCE -> MetricType.DISTANCE
    com.galvemex.mobilesdk.services.health.HealthStatisticsMetric.HEART_RATE_STATISTICS -> MetricType.HEART_RATE_STAT
    com.galvemex.mobilesdk.services.health.HealthStatisticsMetric.ENERGY -> MetricType.ENERGY
    com.galvemex.mobilesdk.services.health.HealthStatisticsMetric.ACTIVITY_LEVEL_TIME -> MetricType.ACTIVITY_LEVEL_TIME
    com.galvemex.mobilesdk.services.health.HealthStatisticsMetric.AMBIENT_TIME_STATISTICS -> MetricType.AMBIENT_TIME_STATISTICS
    com.galvemex.mobilesdk.services.health.HealthStatisticsMetric.STREAMING_TIME -> MetricType.STREAMING_TIME
}

/**
 * Only the metrics that are logged as records have a records metric; any other throws.
 */
internal fun MetricType.toSdkHealthRecordsMetric(): HealthRecordsMetric = when (this) {
    MetricType.STEP_COUNT -> HealthRecordsMetric.STEP_COUNT
    MetricType.USAGE_TIME -> HealthRecordsMetric.USAGE_TIME
    MetricType.DISTANCE -> HealthRecordsMetric.DISTANCE
    MetricType.HEART_RATE -> HealthRecordsMetric.HEART_RATE
    MetricType.ENERGY -> HealthRecordsMetric.ENERGY
    MetricType.ACTIVITY_LEVEL_TIME -> HealthRecordsMetric.ACTIVITY_LEVEL_TIME
    MetricType.AMBIENT_TIME -> HealthRecordsMetric.AMBIENT_TIME
    // Statistics-only types such as HEART_RATE_STAT and AMBIENT_TIME_STATISTICS fall to the else
    // branch and throw IllegalArgumentException.
    MetricType.STREAMING_TIME -> HealthRecordsMetric.STREAMING_TIME
    else -> throw IllegalArgumentException("$this is not logged as records")
}

/**
 * Exhaustive over HealthFeatureLog with no else branch, so every sync feature has a records metric
 * and this conversion never throws.
 */
internal fun HealthFeatureLog.toSdkHealthRecordsMetric(): HealthRecordsMetric = when (this) {
    HealthFeatureLog.HEART_RATE -> HealthRecordsMetric.HEART_RATE
    HealthFeatureLog.STEP_COUNT -> HealthRecordsMetric.STEP_COUNT
    HealthFeatureLog.DISTANCE -> HealthRecordsMetric.DISTANCE
    HealthFeatureLog.STREAMING_TIME -> HealthRecordsMetric.STREAMING_TIME
    HealthFeatureLog.AMBIENT_TIME -> HealthRecordsMetric.AMBIENT_TIME
    HealthFeatureLog.ACTIVITY_LEVEL_TIME -> HealthRecordsMetric.ACTIVITY_LEVEL_TIME
    HealthFeatureLog.USAGE_TIME -> HealthRecordsMetric.USAGE_TIME
    HealthFeatureLog.ENERGY -> HealthRecordsMetric.ENERGY
}

/**
 * The three sync states map by name; the exhaustive when keeps the SDK and component sets aligned.
 */
internal fun HealthLogMetadata.SyncStatus.toSdkSyncStatus(): HealthRecordsAvailability.SyncStatus = when (this) {
    HealthLogMetadata.SyncStatus.COMPLETE -> HealthRecordsAvailability.SyncStatus.COMPLETE
    HealthLogMetadata.SyncStatus.PARTIAL -> HealthRecordsAvailability.SyncStatus.PARTIAL
    HealthLogMetadata.SyncStatus.NONE -> HealthRecordsAvailability.SyncStatus.NONE
}

/**
 * All carries the caller's reboot choice into the component option; UnknownStartDate has no data
 * and maps to the matching singleton.
 */
internal fun HealthRecordsDeleteMode.toCompDeleteLogsOption(): DeleteHealthLogOptions = when (this) {
    is HealthRecordsDeleteMode.All -> DeleteHealthLogOptions.All(rebootDevices)
    HealthRecordsDeleteMode.UnknownStartDate -> DeleteHealthLogOptions.UnknownStartDate
}

/**
 * Rebooting the devices after a delete needs them connected, so only that mode needs the service
 * running.
 */
internal fun HealthRecordsDeleteMode.requiresServiceRunning(): Boolean =
    this is HealthRecordsDeleteMode.All && rebootDevices

/**
 * Flattens the component's error hierarchy into SMError and keeps messages wherever the component
 * supplies them. Several cases merge: an IncorrectHealthValue argument becomes a generic
 * InvalidArgument, every InvalidRequest becomes Unsupported, and every StatisticsFailure becomes
 * NoHealthProfile whatever its reason.
 */
internal fun HealthError.toSMError(): SMError = when (this) {
    is HealthError.CommunicationFailure -> SMError.HealthFailure(
        when (val r = reason) {
            // NotConnected is a singleton compared by equality, while OperationFailure is a class
            // carrying a message that is passed on; r is the smart-cast reason, needed to read
            // that message.
            HealthError.CommunicationFailureReason.NotConnected -> HealthFailureReason.CommunicationFailureReason.NotConnected()
            is HealthError.CommunicationFailureReason.OperationFailure -> HealthFailureReason.CommunicationFailureReason.OperationFailure(r.message)
        }
    )
    is HealthError.InvalidRequest -> SMError.InvalidRequest(InvalidRequestReason.Unsupported())
    is HealthError.InvalidArgument -> SMError.InvalidArgument(
        when (val r = reason) {
            // IncorrectDateInterval keeps its meaning, and the OutOfRange and IncorrectDate cases
            // below pass their messages on unchanged.
            HealthError.InvalidArgumentReason.IncorrectDateInterval -> InvalidArgumentReason.IncorrectDateInterval()
            HealthError.InvalidArgumentReason.IncorrectHealthValue -> InvalidArgumentReason.InvalidArgument()
            is HealthError.InvalidArgumentReason.OutOfRange -> InvalidArgumentReason.OutOfRange(r.message)
            is HealthError.InvalidArgumentReason.IncorrectDate -> InvalidArgumentReason.IncorrectDate(r.message)
        }
    )
    is HealthError.DataSyncFailure -> SMError.HealthFailure(
        when (reason) {
            HealthError.DataSyncFailureReason.SyncDisabled -> HealthFailureReason.DataSyncFailureReason.SyncDisabled()
            // Any data sync reason besides SyncDisabled and SyncInProgress reaches the else
            // branch, so every other reason value is reported as SyncUnsupported.
            HealthError.DataSyncFailureReason.SyncInProgress -> HealthFailureReason.DataSyncFailureReason.SyncInProgress()
            else -> HealthFailureReason.DataSyncFailureReason.SyncUnsupported()
        }
    )
    is HealthError.AnalyticsLoggingFailure -> SMError.HealthFailure(
        when (reason) {
            // Both analytics logging reasons map one to one; with no else branch, the when must
            // stay exhaustive over the component's reasons.
            HealthError.AnalyticsLoggingFailureReason.LoggingDisabled -> HealthFailureReason.AnalyticsFailureReason.LoggingDisabled()
            HealthError.AnalyticsLoggingFailureReason.LoggingInProgress -> HealthFailureReason.AnalyticsFailureReason.LoggingInProgress()
        }
    )
    is HealthError.InternalFailure -> SMError.InternalError(message)
    is HealthError.StatisticsFailure -> SMError.HealthFailure(HealthFailureReason.StatisticsFailureReason.NoHealthProfile())
    is HealthError.LiveValueFailure -> SMError.HealthFailure(
        when (reason) {
            // The four live value reasons map one to one onto the SDK reasons of the same names.
            HealthError.LiveValueFailureReason.SyncDisabled -> HealthFailureReason.LiveValueFailureReason.SyncDisabled()
            HealthError.LiveValueFailureReason.DeviceInCharger -> HealthFailureReason.LiveValueFailureReason.DeviceInCharger()
            HealthError.LiveValueFailureReason.NoPhoneEarDevice -> HealthFailureReason.LiveValueFailureReason.NoPhoneEarDevice()
            HealthError.LiveValueFailureReason.NoHealthProfile -> HealthFailureReason.LiveValueFailureReason.NoHealthProfile()
        }
    )
}

/**
 * transform runs only on success; on failure it is never called and the error goes through
 * toSMError. For example, a Success holding 42 with transform { it * 2 } becomes
 * AsyncResult.Success(84).
 */
internal fun <T, R> Result<T>.toAsyncResult(transform: (T) -> R): AsyncResult<R, SMError> = when (this) {
    is Result.Success -> AsyncResult.Success(transform(result))
    is Result.Failure -> AsyncResult.Failure(error.toSMError())
}

/**
 * Same branching as toAsyncResult, but it builds the SDK's Result type instead of AsyncResult.
 */
internal fun <T, R> Result<T>.toSdkResult(transform: (T) -> R): SdkResult<R, SMError> = when (this) {
    is Result.Success -> SdkResult.Success(transform(result))
    is Result.Failure -> SdkResult.Failure(error.toSMError())
}

/**
 * Each device's value is transformed; a failure of the whole request fails the whole result.
 */
internal fun <V, R> Result<Map<CompDeviceInfo, V>>.toAsyncResults(transform: (V) -> R): AsyncResult<Map<DeviceInfo, R>, SMError> =
    toAsyncResult { values -> values.entries.associate { it.key.toSdkDeviceInfo() to transform(it.value) } }

/**
 * All names match except one: the component's MIN_DAILY_RESTING is the SDK's
 * MINIMAL_DAILY_RESTING.
 */
private fun com.galvemex.health.model.log.HeartRate.MeasurementMode.toSdkMeasurementMode(): MeasurementMode = when (this) {
    com.galvemex.health.model.log.HeartRate.MeasurementMode.PERIODIC_NORMAL -> MeasurementMode.PERIODIC_NORMAL
    com.galvemex.health.model.log.HeartRate.MeasurementMode.PERIODIC_RESTING -> MeasurementMode.PERIODIC_RESTING
    com.galvemex.health.model.log.HeartRate.MeasurementMode.EXERCISE_AUTOMATIC -> MeasurementMode.EXERCISE_AUTOMATIC
    com.galvemex.health.model.log.HeartRate.MeasurementMode.EXERCISE_MANUAL -> MeasurementMode.EXERCISE_MANUAL
    com.galvemex.health.model.log.HeartRate.MeasurementMode.LIVE -> MeasurementMode.LIVE
    com.galvemex.health.model.log.HeartRate.MeasurementMode.MIN_DAILY_RESTING -> MeasurementMode.MINIMAL_DAILY_RESTING
}

/**
 * Exact inverse of toSdkMeasurementMode, so a heart rate value converted to the SDK and back keeps
 * its mode.
 */
private fun MeasurementMode.toCompMeasurementMode(): com.galvemex.health.model.log.HeartRate.MeasurementMode = when (this) {
    MeasurementMode.PERIODIC_NORMAL -> com.galvemex.health.model.log.HeartRate.MeasurementMode.PERIODIC_NORMAL
    MeasurementMode.PERIODIC_RESTING -> com.galvemex.health.model.log.HeartRate.MeasurementMode.PERIODIC_RESTING
    MeasurementMode.EXERCISE_AUTOMATIC -> com.galvemex.health.model.log.HeartRate.MeasurementMode.EXERCISE_AUTOMATIC
    MeasurementMode.EXERCISE_MANUAL -> com.galvemex.health.model.log.HeartRate.MeasurementMode.EXERCISE_MANUAL
    MeasurementMode.LIVE -> com.galvemex.health.model.log.HeartRate.MeasurementMode.LIVE
    MeasurementMode.MINIMAL_DAILY_RESTING -> com.galvemex.health.model.log.HeartRate.MeasurementMode.MIN_DAILY_RESTING
}

/**
 * The SDK value of the same kind, cast to the type the caller asked for. A component value type
 * that the SDK does not expose throws IllegalStateException.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : HealthValue> CompHealthValue<*>.toSdkHealthValue(): T = when (this) {
    is com.galvemex.health.model.log.StepCount -> StepCount(lowActivity, mediumActivity, highActivity)
    is com.galvemex.health.model.log.WearingTime -> UsageTime(time)
    is com.galvemex.health.model.log.Distance -> Distance(walkingDistance, runningDistance)
    is com.galvemex.health.model.log.HeartRate -> HeartRate(heartRate, qualityFactor, measurementMode.toSdkMeasurementMode())
    is com.galvemex.health.model.log.Energy -> Energy(normal, resting, exerciseAutomatic, exerciseManual)
    is com.galvemex.health.model.log.StreamingTime ->
        StreamingTime(mediaStreamer, btA2dp, btHfpPhone, btHfpVoiceAssistance, rogerSchool, rogerAdult, airstreamMic)
    is com.galvemex.health.model.log.ActivityLevelTime ->
        ActivityLevelTime(noActivity, lowActivity, mediumActivity, highActivity, offBodyDetection, recumbentPosition, uprightPosition)
    is com.galvemex.health.model.log.AmbientTime ->
        AmbientTime(speechInQuiet, quiet, speechInNoise, noise, reverberantSpeech, inCar, music, inputLevel)
    is com.galvemex.health.model.log.AmbientTimeStatistics ->
        AmbientTimeStatistics(speechInQuiet, quiet, speechInNoise, noise, reverberantSpeech, inCar, music)
    is com.galvemex.health.model.log.HeartRateRanges -> HeartRateStatistics(
        ranges.entries.associate { it.key.toSdkMeasurementMode() to HeartRateRange(it.value.min, it.value.max) }
    )
    else -> throw IllegalStateException("Unsupported health value ${this::class.simpleName}")
} as T

/**
 * The component value of the same kind; the inverse of toSdkHealthValue.
 */
@Suppress("UNCHECKED_CAST")
internal fun <C : CompHealthValue<C>> HealthValue.toCompHealthValue(): C = when (this) {
    is StepCount -> com.galvemex.health.model.log.StepCount(lowActivity, mediumActivity, highActivity)
    is UsageTime -> com.galvemex.health.model.log.WearingTime(time)
    is Distance -> com.galvemex.health.model.log.Distance(walkingDistance, runningDistance)
    is HeartRate -> com.galvemex.health.model.log.HeartRate(heartRate, qualityFactor, measurementMode.toCompMeasurementMode())
    is Energy -> com.galvemex.health.model.log.Energy(normal, resting, exerciseAutomatic, exerciseManual)
    is StreamingTime -> com.galvemex.health.model.log.StreamingTime(
        mediaStreamer, btA2dp, btHfpPhone, btHfpVoiceAssistance, rogerSchool, rogerAdult, airstreamMic
    )
    is ActivityLevelTime -> com.galvemex.health.model.log.ActivityLevelTime(
        noActivity, lowActivity, mediumActivity, highActivity, offBodyDetection, recumbentPosition, uprightPosition
    )
    is AmbientTime -> com.galvemex.health.model.log.AmbientTime(
        speechInQuiet, quiet, speechInNoise, noise, reverberantSpeech, inCar, music, inputLevel
    )
    else -> throw IllegalStateException("Unsupported health value ${this::class.simpleName}")
} as C

/**
 * EXACT and APPROXIMATE map by name; the same pair is also mapped inline in toCompContext and in
 * the breakdown conversion.
 */
private fun ReconstructedTime.Accuracy.toSdkAccuracy(): HealthReconstructedTime.Accuracy = when (this) {
    ReconstructedTime.Accuracy.EXACT -> HealthReconstructedTime.Accuracy.EXACT
    ReconstructedTime.Accuracy.APPROXIMATE -> HealthReconstructedTime.Accuracy.APPROXIMATE
}

/**
 * Builds the SDK context from the component's log item context: the interval fields pass through,
 * the reconstructed window is read through getMinStart and getMaxEnd, and the device info is
 * converted with toSdkDeviceInfo.
 */
private fun DeviceLogItemContext.toSdkHealthRecordContext(): HealthRecordContext = HealthRecordContext(
    interval = HealthInterval(interval.bootCycleId, interval.startTime, interval.duration),
    reconstructedTime = HealthReconstructedTime(
        reconstructedTime.getMinStart(),
        reconstructedTime.getMaxEnd(),
        reconstructedTime.accuracy.toSdkAccuracy()
    ),
    sequenceNumber = sequenceNumber,
    deviceInfo = deviceInfo.toSdkDeviceInfo(),
)

/**
 * Inverse of toSdkHealthRecordContext. The reconstructed time is rebuilt through
 * ReconstructedTime.create rather than a constructor, and the device info is built field by field
 * because this file has only the component-to-SDK DeviceInfo conversion.
 */
private fun HealthRecordContext.toCompContext(): DeviceLogItemContext = DeviceLogItemContext(
    interval = DeviceLogItemContext.Interval(interval.bootCycleId, interval.startTimeSinceBoot, interval.duration),
    reconstructedTime = ReconstructedTime.create(
        reconstructedTime.minStart,
        reconstructedTime.maxEnd,
        when (reconstructedTime.accuracy) {
            // Accuracy is mapped inline, as the reverse of toSdkAccuracy.
            HealthReconstructedTime.Accuracy.EXACT -> ReconstructedTime.Accuracy.EXACT
            HealthReconstructedTime.Accuracy.APPROXIMATE -> ReconstructedTime.Accuracy.APPROXIMATE
        }
    ),
    sequenceNumber = sequenceNumber,
    deviceInfo = CompDeviceInfo(
        deviceInfo.serialNumber,
        when (deviceInfo.side) {
            Side.LEFT -> CompSide.LEFT
            Side.RIGHT -> CompSide.RIGHT
        },
        deviceInfo.isPhoneEar
    ),
)

/**
 * Produces one record per log item, in the same order, each with its converted value and context.
 * T is fixed by the caller and the cast inside toSdkHealthValue is unchecked under erasure, so a
 * mismatched T surfaces as a ClassCastException only where a record's value is used.
 */
internal fun <T : HealthValue> HealthLog<*>.toSdkHealthRecords(): HealthRecords<T> =
    HealthRecords(items.map { HealthRecord(it.value.toSdkHealthValue<T>(), it.context.toSdkHealthRecordContext()) })

/**
 * Inverse of toSdkHealthRecords. Every record value must be one of the eight kinds
 * toCompHealthValue handles; a statistics value such as HeartRateStatistics throws
 * IllegalStateException and stops the whole conversion.
 */
internal fun <C : CompHealthValue<C>> HealthRecords<HealthValue>.toCompHealthLog(): HealthLog<C> =
    HealthLog(records.map { HealthLog.Item(it.value.toCompHealthValue<C>(), it.context.toCompContext()) })

/**
 * Turns each component breakdown entry into an item with its own interval, value and accuracy, and
 * keeps the interval the breakdown was fetched for. Values convert with toSdkHealthValue, so the
 * same unchecked T applies.
 */
internal fun <T : HealthValue> HealthValueBreakdown<*>.toSdkHealthStatisticsBreakdown(): HealthStatisticsBreakdown<T> =
    HealthStatisticsBreakdown(
        items = breakdownData.map {
            HealthStatisticsBreakdown.Item(
                interval = it.interval.toSdkDateInterval(),
                healthValue = it.data.toSdkHealthValue<T>(),
                accuracy = when (it.accuracy) {
                    ReconstructedTime.Accuracy.EXACT -> HealthStatisticsBreakdown.Item.ValueAccuracy.EXACT
                    ReconstructedTime.Accuracy.APPROXIMATE -> HealthStatisticsBreakdown.Item.ValueAccuracy.APPROXIMATE
                    // An entry without accuracy is kept and marked UNDEFINED rather than dropped.
                    null -> HealthStatisticsBreakdown.Item.ValueAccuracy.UNDEFINED
                },
            )
        },
        fetchInterval = breakdownFetchInterval.toSdkDateInterval(),
    )

/**
 * weightKilograms and heightCentimeters are handed to HealthProfile.create as weight and height,
 * and gender maps by name, including UNDEFINED.
 */
internal fun HealthUserProfile.toComponentProfile(): HealthProfile = HealthProfile.create(
    weight = weightKilograms,
    height = heightCentimeters,
    gender = when (gender) {
        Gender.MALE -> CompGender.MALE
        Gender.FEMALE -> CompGender.FEMALE
        Gender.UNDEFINED -> CompGender.UNDEFINED
    },
    dateOfBirth = dateOfBirth,
)

/**
 * A null component profile yields null; otherwise each field is copied back and gender is mapped
 * by name, the inverse of toComponentProfile.
 */
internal fun HealthProfile?.toSdkProfile(): HealthUserProfile? = this?.let {
    HealthUserProfile(
        dateOfBirth = it.dateOfBirth,
        heightCentimeters = it.height,
        weightKilograms = it.weight,
        gender = when (it.gender) {
            CompGender.MALE -> Gender.MALE
            CompGender.FEMALE -> Gender.FEMALE
            CompGender.UNDEFINED -> Gender.UNDEFINED
        },
    )
}
