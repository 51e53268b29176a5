/*
 * Models one batch of health-sync data as a map from schema keys to record lists: each property
 * stands for one schema and version, and it is serialized under its full key string rather than
 * under its Kotlin name. Every property is a nullable list that defaults to null, so a payload can
 * carry any subset of the tables, and absent keys decode as null. The data class adds value-based
 * equals, hashCode and copy. Nothing here validates records, so whatever checks exist belong to
 * the element types or the code that fills the batch.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName embeds a version, so a payload that uses a different version of a key will not
 * fill the matching property. With a default Json instance such a key raises an error unless
 * ignoreUnknownKeys is enabled. Whether the null lists appear when encoding depends on the
 * encodeDefaults and explicitNulls settings of the Json instance in use. Renaming a property is
 * safe on the wire, but editing any SerialName string changes the key that is read and written.
 */
@Serializable
public data class TriggerBatchHealthMobileHealthSync(
    @SerialName("MobileSdk/UserInformation/0.1.0")
    public val mobileSdkUserInformation010: List<SchemasMobileSdkUserInformation010>? = null,
    @SerialName("MobileSdk/HearingDeviceContext/0.1.1")
    public val mobileSdkHearingDeviceContext011: List<SchemasMobileSdkHearingDeviceContext011>? = null,
    @SerialName("MobileSdk/Health/UsagePeriodUnixTimeOfBootTable/1.1.0")
    public val mobileSdkHealthUsagePeriodUnixTimeOfBootTable110:
        List<SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110>? = null,
    @SerialName("MobileSdk/Health/UsagePeriodExerciseMinutesTable/1.1.0")
    public val mobileSdkHealthUsagePeriodExerciseMinutesTable110:
        List<SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable110>? = null,
    @SerialName("MobileSdk/Health/ChargingPeriodTimeTable/1.0.0")
    public val mobileSdkHealthChargingPeriodTimeTable100: List<SchemasMobileSdkHealthChargingPeriodTimeTable100>? =
        null,
    @SerialName("MobileSdk/Health/IntervalLoggingTimeTable/1.0.0")
    public val mobileSdkHealthIntervalLoggingTimeTable100: List<SchemasMobileSdkHealthIntervalLoggingTimeTable100>? =
        null,
    @SerialName("MobileSdk/Health/IntervalLoggingStreamingTimeTable/1.2.0")
    public val mobileSdkHealthIntervalLoggingStreamingTimeTable120:
        List<SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable120>? = null,
    @SerialName("MobileSdk/Health/HeartRateMeasurementsTemperatureTable/1.1.0")
    public val mobileSdkHealthHeartRateMeasurementsTemperatureTable110:
        List<SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable110>? = null,
    @SerialName("MobileSdk/Health/UsagePeriodTimeTable/1.0.0")
    public val mobileSdkHealthUsagePeriodTimeTable100: List<SchemasMobileSdkHealthUsagePeriodTimeTable100>? = null,
    @SerialName("MobileSdk/Health/IntervalLoggingStepCountTable/1.1.0")
    public val mobileSdkHealthIntervalLoggingStepCountTable110:
        List<SchemasMobileSdkHealthIntervalLoggingStepCountTable110>? = null,
    @SerialName("MobileSdk/Health/UsagePeriodDoubleTapTable/1.1.0")
    public val mobileSdkHealthUsagePeriodDoubleTapTable110: List<SchemasMobileSdkHealthUsagePeriodDoubleTapTable110>? =
        null,
    @SerialName("MobileSdk/Health/IntervalLoggingActivityTimeTable/1.1.0")
    public val mobileSdkHealthIntervalLoggingActivityTimeTable110:
        List<SchemasMobileSdkHealthIntervalLoggingActivityTimeTable110>? = null,
    @SerialName("MobileSdk/Health/IntervalLoggingRunningDistanceTable/1.1.0")
    public val mobileSdkHealthIntervalLoggingRunningDistanceTable110:
        List<SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable110>? = null,
    @SerialName("MobileSdk/Health/HeartRateMeasurementsTable/1.0.0")
    public val mobileSdkHealthHeartRateMeasurementsTable100:
        List<SchemasMobileSdkHealthHeartRateMeasurementsTable100>? = null,
    @SerialName("MobileSdk/Health/IntervalLoggingAmbientClassificationTable/1.1.0")
    public val mobileSdkHealthIntervalLoggingAmbientClassificationTable110:
        List<SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable110>? = null,
    @SerialName("MobileSdk/Health/IntervalLoggingWalkingDistanceTable/1.1.0")
    public val mobileSdkHealthIntervalLoggingWalkingDistanceTable110:
        List<SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable110>? = null,
    @SerialName("MobileSdk/Health/IntervalLoggingEnergyExpenditureTable/1.1.0")
    public val mobileSdkHealthIntervalLoggingEnergyExpenditureTable110:
        List<SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable110>? = null
)
