/*
 * Declares the calls for reading health metrics, tracking status, profiles and goal histories, and
 * for sending sync data. Every operation comes twice with identical parameters: a suspend function
 * named with a Susp suffix, and a plain function without it. Each call takes a bearer token and a
 * user id, and returns a ResponseResult around a typed payload. Optional arguments such as
 * continuationToken, to and pageSize default to null, so callers may omit them.
 */
package com.galvemex.backend.common

import java.util.Date

/**
 * The interface has no default bodies, so adding an operation means adding two abstract members
 * and implementing both in every implementation.
 */
interface HealthRequest {
    /**
     * The metric readers share one shape, with a required from and nullable to, pageSize and
     * continuationToken defaulting to null. Only the HealthMetricData type argument, here
     * StepCount, differs between metrics.
     */
    suspend fun getHealthDataStepCountSusp(bearerToken: String, userId: String, continuationToken: String? = null, from: Date, to: Date? = null, pageSize: Int? = null): ResponseResult<HealthMetricData<StepCount>>
    /**
     * This is the non-suspend twin of the call above, with the same parameters, so it can be
     * called outside a coroutine.
     */
    fun getHealthDataStepCount(bearerToken: String, userId: String, continuationToken: String? = null, from: Date, to: Date? = null, pageSize: Int? = null): ResponseResult<HealthMetricData<StepCount>>
    suspend fun getHealthDataActivityTimeSusp(bearerToken: String, userId: String, continuationToken: String? = null, from: Date, to: Date? = null, pageSize: Int? = null): ResponseResult<HealthMetricData<ActivityTime>>
    fun getHealthDataActivityTime(bearerToken: String, userId: String, continuationToken: String? = null, from: Date, to: Date? = null, pageSize: Int? = null): ResponseResult<HealthMetricData<ActivityTime>>
    suspend fun getHealthDataAmbienceTimeSusp(bearerToken: String, userId: String, continuationToken: String? = null, from: Date, to: Date? = null, pageSize: Int? = null): ResponseResult<HealthMetricData<AmbienceTime>>
    fun getHealthDataAmbienceTime(bearerToken: String, userId: String, continuationToken: String? = null, from: Date, to: Date? = null, pageSize: Int? = null): ResponseResult<HealthMetricData<AmbienceTime>>
    suspend fun getHealthDataEnergyExpenditureSusp(bearerToken: String, userId: String, continuationToken: String? = null, from: Date, to: Date? = null, pageSize: Int? = null): ResponseResult<HealthMetricData<EnergyExpenditure>>
    fun getHealthDataEnergyExpenditure(bearerToken: String, userId: String, continuationToken: String? = null, from: Date, to: Date? = null, pageSize: Int? = null): ResponseResult<HealthMetricData<EnergyExpenditure>>
    suspend fun getHealthDataExerciseMinutesSusp(bearerToken: String, userId: String, continuationToken: String? = null, from: Date, to: Date? = null, pageSize: Int? = null): ResponseResult<HealthMetricData<ExerciseMinutes>>
    fun getHealthDataExerciseMinutes(bearerToken: String, userId: String, continuationToken: String? = null, from: Date, to: Date? = null, pageSize: Int? = null): ResponseResult<HealthMetricData<ExerciseMinutes>>
    suspend fun getHealthDataDistanceSusp(bearerToken: String, userId: String, continuationToken: String? = null, from: Date, to: Date? = null, pageSize: Int? = null): ResponseResult<HealthMetricData<Distance>>
    fun getHealthDataDistance(bearerToken: String, userId: String, continuationToken: String? = null, from: Date, to: Date? = null, pageSize: Int? = null): ResponseResult<HealthMetricData<Distance>>
    suspend fun getHealthDataUsageTimeSusp(bearerToken: String, userId: String, continuationToken: String? = null, from: Date, to: Date? = null, pageSize: Int? = null): ResponseResult<HealthMetricData<UsageTime>>
    fun getHealthDataUsageTime(bearerToken: String, userId: String, continuationToken: String? = null, from: Date, to: Date? = null, pageSize: Int? = null): ResponseResult<HealthMetricData<UsageTime>>
    suspend fun getHealthDataStreamingTimeSusp(bearerToken: String, userId: String, continuationToken: String? = null, from: Date, to: Date? = null, pageSize: Int? = null): ResponseResult<HealthMetricData<StreamingTime>>
    fun getHealthDataStreamingTime(bearerToken: String, userId: String, continuationToken: String? = null, from: Date, to: Date? = null, pageSize: Int? = null): ResponseResult<HealthMetricData<StreamingTime>>
    suspend fun getHealthDataHeartRateSusp(bearerToken: String, userId: String, continuationToken: String? = null, from: Date, to: Date? = null, pageSize: Int? = null): ResponseResult<HealthMetricData<HeartRate>>
    fun getHealthDataHeartRate(bearerToken: String, userId: String, continuationToken: String? = null, from: Date, to: Date? = null, pageSize: Int? = null): ResponseResult<HealthMetricData<HeartRate>>
    /**
     * Tracking history takes no date range or page size, and only continuationToken is optional.
     * Its result is a HealthDataTracking rather than a HealthMetricData.
     */
    suspend fun getHealthTrackingStatusHistorySusp(bearerToken: String, userId: String, continuationToken: String? = null): ResponseResult<HealthDataTracking>
    fun getHealthTrackingStatusHistory(bearerToken: String, userId: String, continuationToken: String? = null): ResponseResult<HealthDataTracking>
    /**
     * This is the only call that takes a payload. healthSyncData is non-null, and the result wraps
     * an OperationIdData rather than health values.
     */
    suspend fun sendHealthSyncDataSusp(bearerToken: String, userId: String, healthSyncData: HealthSyncData): ResponseResult<OperationIdData>
    fun sendHealthSyncData(bearerToken: String, userId: String, healthSyncData: HealthSyncData): ResponseResult<OperationIdData>
    /**
     * Profiles take a required from but, unlike the metric readers, no to bound.
     */
    suspend fun getHealthProfilesSusp(bearerToken: String, userId: String, continuationToken: String? = null, from: Date, pageSize: Int? = null): ResponseResult<HealthProfiles>
    fun getHealthProfiles(bearerToken: String, userId: String, continuationToken: String? = null, from: Date, pageSize: Int? = null): ResponseResult<HealthProfiles>
    /**
     * Goal history readers put from right after userId and continuationToken last, unlike the
     * metric readers, so positional callers cannot reuse the metric argument order. sorted is a
     * nullable Boolean, which keeps null distinct from false.
     */
    suspend fun readStepCountGoalHistorySusp(bearerToken: String, userId: String, from: Date, to: Date? = null, sorted: Boolean? = null, pageSize: Int? = null, continuationToken: String? = null): ResponseResult<StepCountHealthGoalHistory>
    fun readStepCountGoalHistory(bearerToken: String, userId: String, from: Date, to: Date? = null, sorted: Boolean? = null, pageSize: Int? = null, continuationToken: String? = null): ResponseResult<StepCountHealthGoalHistory>
    /**
     * Same shape as the step-count goal reader, but it returns a UsageTimeHealthGoalHistory.
     */
    suspend fun readUsageTimeGoalHistorySusp(bearerToken: String, userId: String, from: Date, to: Date? = null, sorted: Boolean? = null, pageSize: Int? = null, continuationToken: String? = null): ResponseResult<UsageTimeHealthGoalHistory>
    fun readUsageTimeGoalHistory(bearerToken: String, userId: String, from: Date, to: Date? = null, sorted: Boolean? = null, pageSize: Int? = null, continuationToken: String? = null): ResponseResult<UsageTimeHealthGoalHistory>
}
