/*
 * Declares health metrics read from connected devices, in three groups. Range queries take a start
 * and end date and return a UseCaseResult holding either data or a HiFailReason. Live observation
 * works through init calls that return a UUID handle; the values then arrive on StateFlows, one
 * per metric. Profile, record-writing and deletion operations answer with a HiActionResponse.
 * Support flags and the lists of supported metric kinds are published as StateFlows so callers can
 * observe them.
 */
package app.ixsaria.domain.repositories.health

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.HiShortDeviceInfo
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.models.health.FitnessMetricCategory
import app.ixsaria.domain.models.health.FitnessMetricKind
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.domain.models.health.LiveFitnessMetricKind
import app.ixsaria.domain.models.health.calories.CaloriesData
import app.ixsaria.domain.models.health.calories.CaloriesDataBreakdown
import app.ixsaria.domain.models.health.heartrate.HeartRateMeasurementMode
import app.ixsaria.domain.models.health.heartrate.HeartRateRangeBreakdown
import app.ixsaria.domain.models.health.heartrate.LiveHeartRateData
import app.ixsaria.domain.models.health.logs.HealthRecords
import app.ixsaria.domain.models.health.logs.HealthValue
import app.ixsaria.domain.models.health.records.RecordsSyncData
import app.ixsaria.domain.models.health.steps.LiveDistanceData
import app.ixsaria.domain.models.health.steps.LiveStepsData
import app.ixsaria.domain.models.health.steps.StepsDataBreakdown
import app.ixsaria.domain.models.health.steps.StepsStatistics
import app.ixsaria.domain.models.health.wearingtime.WearingTimeDataBreakdown
import app.ixsaria.domain.models.health.wearingtime.WearingTimeStatistics
import app.ixsaria.domain.models.health.wearingtime.WearingTimeType
import app.ixsaria.domain.models.healthprofile.UserHealthProfile
import app.ixsaria.domain.repositories.AnalyticsCollectionTrigger
import app.ixsaria.domain.responsewrappers.UseCaseResult

import java.util.Date
import java.util.UUID

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface HiHealthMetricsRepository : AnalyticsCollectionTrigger {

    /**
     * The value is nullable, so consumers must handle null as a third state besides true and
     * false.
     */
    val isHealthFeaturesSupported: StateFlow<Boolean?>
    val hasServiceStartedFlow: Flow<Boolean>
    /**
     * Writes a whole list of profiles as history in one call, while updateUserHealthProfile takes
     * a single profile.
     */
    suspend fun writeUserHealthProfileHistory(userHealthProfiles: List<UserHealthProfile>): HiActionResponse
    /**
     * Returns values of the same HealthTimePeriod type that the breakdown queries below take as
     * timeType or period.
     */
    suspend fun getTimePeriods(
        timeType: FitnessMetricCategory
    ): UseCaseResult<List<HealthTimePeriod>, HiFailReason>

    /**
     * Unlike the total and average queries, breakdowns also take a HealthTimePeriod. Heart-rate
     * results come as one HeartRateRangeBreakdown per measurement mode.
     */
    suspend fun getHeartRateBreakdownMap(
        timeType: HealthTimePeriod,
        start: Date,
        end: Date
    ): UseCaseResult<Map<HeartRateMeasurementMode, HeartRateRangeBreakdown>, HiFailReason>

    /**
     * Distance and step totals and averages share one shape: a date range goes in, and a plain Int
     * or a HiFailReason comes out.
     */
    suspend fun getDistanceTotal(
        start: Date,
        end: Date
    ): UseCaseResult<Int, HiFailReason>

    suspend fun getDistanceAverage(
        start: Date,
        end: Date
    ): UseCaseResult<Int, HiFailReason>

    suspend fun getStepsTotal(
        start: Date,
        end: Date
    ): UseCaseResult<Int, HiFailReason>

    suspend fun getStepsAverage(
        start: Date,
        end: Date
    ): UseCaseResult<Int, HiFailReason>

    suspend fun getStepsBreakdown(
        timeType: HealthTimePeriod,
        start: Date,
        end: Date
    ): UseCaseResult<StepsDataBreakdown, HiFailReason>

    /**
     * Maps each activity time type to an Int; liveActivityLevelTimeFlow carries the same map type
     * live.
     */
    suspend fun getStepsActivityTimeMap(
        start: Date,
        end: Date
    ): UseCaseResult<Map<StepsStatistics.ActivityTimeType, Int>, HiFailReason>

    suspend fun getCaloriesBreakdown(
        timeType: HealthTimePeriod,
        start: Date,
        end: Date
    ): UseCaseResult<CaloriesDataBreakdown, HiFailReason>

    suspend fun getCaloriesAverage(
        start: Date,
        end: Date
    ): UseCaseResult<CaloriesData, HiFailReason>

    /**
     * Supported kinds and the two lists of live kinds are published as separate StateFlows, each
     * holding its current list.
     */
    val supportedMetricKindsFlow: StateFlow<List<FitnessMetricKind>>
    val supportedLiveMetricKindsFlow: StateFlow<List<LiveFitnessMetricKind>>
    val updatableLiveMetricKindsFlow: StateFlow<List<LiveFitnessMetricKind>>
    /**
     * Each init call starts observing one live metric from startDate at the given loopInterval. It
     * returns a UUID that stopObservingLiveValue takes, and values appear on the matching live
     * StateFlow.
     */
    suspend fun initObservingLiveHeartRate(
        startDate: Date,
        loopInterval: Double
    ): UseCaseResult<UUID, HiFailReason>

    suspend fun initObservingLiveCalories(
        startDate: Date,
        loopInterval: Double
    ): UseCaseResult<UUID, HiFailReason>

    suspend fun initObservingLiveStepCount(
        startDate: Date,
        loopInterval: Double
    ): UseCaseResult<UUID, HiFailReason>

    suspend fun initObservingLiveActivityLevelTime(
        startDate: Date,
        loopInterval: Double
    ): UseCaseResult<UUID, HiFailReason>

    suspend fun initObservingLiveDistance(
        startDate: Date,
        loopInterval: Double
    ): UseCaseResult<UUID, HiFailReason>

    suspend fun initObservingLiveStreamingTime(
        startDate: Date,
        loopInterval: Double
    ): UseCaseResult<UUID, HiFailReason>

    suspend fun initObservingLiveWearingTime(
        startDate: Date,
        loopInterval: Double
    ): UseCaseResult<UUID, HiFailReason>

    suspend fun initObservingLiveAcousticCondition(
        startDate: Date,
        loopInterval: Double
    ): UseCaseResult<UUID, HiFailReason>

    /**
     * Six of the eight live metrics have a refresh call; heart rate and activity-level time have
     * none. Refresh calls answer with a HiActionResponse rather than a UUID.
     */
    suspend fun refreshLiveCalories(startDate: Date): HiActionResponse
    suspend fun refreshLiveStepCount(startDate: Date): HiActionResponse
    suspend fun refreshLiveDistance(startDate: Date): HiActionResponse
    suspend fun refreshLiveStreamingTime(startDate: Date): HiActionResponse
    suspend fun refreshLiveAcousticCondition(startDate: Date): HiActionResponse
    suspend fun refreshLiveWearingTime(startDate: Date): HiActionResponse
    /**
     * Takes a UUID handle of the kind the init calls return and, unlike them, is not a suspend
     * function.
     */
    fun stopObservingLiveValue(uuID: UUID): HiActionResponse
    /**
     * Holds Any?, so consumers can react to its changes but get no typed value from it.
     */
    val liveSubscriptionsStoppedFlow: StateFlow<Any?>
    suspend fun updateUserHealthProfile(userHealthProfile: UserHealthProfile): HiActionResponse
    val deviceStatesFlow: StateFlow<Map<HiSide, HiState>>

    /**
     * StateFlows give a new collector only the latest value, not earlier ones.
     */
    val liveHeartRateFlow: StateFlow<LiveHeartRateData>
    val liveCaloriesFlow: StateFlow<CaloriesData>
    val liveStepCountFlow: StateFlow<LiveStepsData>
    val liveActivityLevelTimeFlow: StateFlow<Map<StepsStatistics.ActivityTimeType, Int>>
    val liveDistanceFlow: StateFlow<LiveDistanceData>
    /**
     * Streaming time and acoustic condition share the map type WearingTimeType to Int, both live
     * and in the range queries.
     */
    val liveStreamingTimeMapFlow: StateFlow<Map<WearingTimeType, Int>>
    val liveAcousticConditionMapFlow: StateFlow<Map<WearingTimeType, Int>>
    /**
     * Wearing time is keyed per device by HiShortDeviceInfo, both live and in the average and
     * breakdown queries.
     */
    val liveWearingTimeDataMapFlow: StateFlow<Map<HiShortDeviceInfo, WearingTimeStatistics>>
    suspend fun getAverageWearingTimeStatistics(
        startDate: Date,
        endDate: Date
    ): UseCaseResult<Map<HiShortDeviceInfo, WearingTimeStatistics>, HiFailReason>

    suspend fun getWearingTimeBreakdown(
        period: HealthTimePeriod,
        start: Date,
        end: Date
    ): UseCaseResult<Map<HiShortDeviceInfo, WearingTimeDataBreakdown>, HiFailReason>

    suspend fun getStreamingTimeMap(
        start: Date,
        end: Date
    ): UseCaseResult<Map<WearingTimeType, Int>, HiFailReason>

    suspend fun getAcousticConditionMap(
        start: Date,
        end: Date
    ): UseCaseResult<Map<WearingTimeType, Int>, HiFailReason>

    /**
     * The delete calls differ in scope: everything; health records, with a flag for the data
     * source; profile history, with a flag for the current profile; or only the current user
     * profile.
     */
    suspend fun deleteAllData(): HiActionResponse
    suspend fun deleteHealthDataRecords(dataSourceClear: Boolean): HiActionResponse
    suspend fun deleteHealthProfileHistory(currentProfileDelete: Boolean): HiActionResponse
    suspend fun deleteCurrentUserProfile(): HiActionResponse
    /**
     * The sync-data, write and device-read calls each work on one FitnessMetricKind. writeRecords
     * accepts HealthRecords of any HealthValue subtype through its out projection.
     */
    suspend fun getHealthRecordsSyncData(
        fitnessMetricKind: FitnessMetricKind,
        startDate: Date,
        endDate: Date
    ): UseCaseResult<RecordsSyncData, HiFailReason>

    suspend fun writeRecords(
        fitnessMetricKind: FitnessMetricKind,
        records: HealthRecords<out HealthValue>,
        startDate: Date,
        endDate: Date
    ): HiActionResponse

    /**
     * Unlike the Date-based calls, this one takes an Int start timestamp and a record count
     * instead of an end date.
     */
    suspend fun readDeviceSyncedRecords(
        fitnessMetricKind: FitnessMetricKind,
        startTimestamp: Int,
        recordsCount: Int
    ): UseCaseResult<HealthRecords<out HealthValue>, HiFailReason>

    val isLogDataToAnalyticsLoggerInProgressFlow: StateFlow<Boolean>
}
