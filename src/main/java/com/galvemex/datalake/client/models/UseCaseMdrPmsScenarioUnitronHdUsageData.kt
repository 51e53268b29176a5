/*
 * Holds one payload of telemetry tables as a single kotlinx.serialization data class. Each
 * property is a nullable list of one schema's records, and the record type is named for that
 * schema. The JSON key for each property is the full schema path with its version, for example
 * "MobileSdk/Health/UsagePeriodTimeTable/1.0.0". So a table whose version changes is read under a
 * different key, and the class has no shared state or required call order.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload may carry any subset of the tables. Decoding
 * {"MobileSdk/Monitoring/BatteryId/0.1.0": []} gives mobileSdkMonitoringBatteryId010 as an empty
 * list and leaves the others null, so "sent but empty" and "absent" stay distinct. Under the
 * default Json settings, fields still at null are not written on encode. A key that matches no
 * SerialName here, such as a newer version suffix, makes decoding fail unless the Json instance
 * ignores unknown keys.
 */
@Serializable
data class UseCaseMdrPmsScenarioUnitronHdUsageData(
    @SerialName("MobileSdk/HearingDeviceContext/0.1.1")
    val mobileSdkHearingDeviceContext011: List<SchemasMobileSdkHearingDeviceContext011>? = null,
    @SerialName("MobileSdk/HearingDeviceLogging/IntervalLoggingConversationalClassificationTable/0.2.0")
    val mobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020: List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020>? = null,
    @SerialName("MobileSdk/HearingDeviceLogging/IntervalLoggingDirectionalityEngagementTable/1.1.0")
    val mobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110: List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110>? = null,
    @SerialName("MobileSdk/HearingDeviceLogging/ProgramTransitionLogTable/1.0.1")
    val mobileSdkHearingDeviceLoggingProgramTransitionLogTable101: List<SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101>? = null,
    @SerialName("MobileSdk/HearingDeviceLogging/IntervalLoggingHistogramSnrTable/1.1.0")
    val mobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable110: List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable110>? = null,
    @SerialName("MobileSdk/HearingDeviceLogging/IntervalLoggingHistogramNfeTable/1.1.0")
    val mobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110: List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110>? = null,
    @SerialName("MobileSdk/Monitoring/ExceptionLogBlobTable/0.1.0")
    val mobileSdkMonitoringExceptionLogBlobTable010: List<SchemasMobileSdkMonitoringExceptionLogBlobTable010>? = null,
    @SerialName("MobileSdk/Monitoring/ExceptionLogTable/0.1.1")
    val mobileSdkMonitoringExceptionLogTable011: List<SchemasMobileSdkMonitoringExceptionLogTable011>? = null,
    @SerialName("MobileSdk/Monitoring/EventLogTable/0.1.1")
    val mobileSdkMonitoringEventLogTable011: List<SchemasMobileSdkMonitoringEventLogTable011>? = null,
    @SerialName("MobileSdk/Monitoring/BatteryId/0.1.0")
    val mobileSdkMonitoringBatteryId010: List<SchemasMobileSdkMonitoringBatteryId010>? = null,
    @SerialName("MobileSdk/Health/UsagePeriodUnixTimeOfBootTable/1.1.0")
    val mobileSdkHealthUsagePeriodUnixTimeOfBootTable110: List<SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110>? = null,
    @SerialName("MobileSdk/Health/ChargingPeriodTimeTable/1.0.0")
    val mobileSdkHealthChargingPeriodTimeTable100: List<SchemasMobileSdkHealthChargingPeriodTimeTable100>? = null,
    @SerialName("MobileSdk/Health/IntervalLoggingTimeTable/1.0.0")
    val mobileSdkHealthIntervalLoggingTimeTable100: List<SchemasMobileSdkHealthIntervalLoggingTimeTable100>? = null,
    @SerialName("MobileSdk/Health/IntervalLoggingStreamingTimeTable/1.2.0")
    val mobileSdkHealthIntervalLoggingStreamingTimeTable120: List<SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable120>? = null,
    @SerialName("MobileSdk/Health/UsagePeriodTimeTable/1.0.0")
    val mobileSdkHealthUsagePeriodTimeTable100: List<SchemasMobileSdkHealthUsagePeriodTimeTable100>? = null
)
