/*
 * Holds one use case's telemetry as eleven optional lists of records, each keyed by a schema path
 * whose last segment is a version. When decoding, kotlinx.serialization matches each JSON key
 * against these @SerialName strings exactly, so a payload with a different version suffix does not
 * fill the property. Every property defaults to null, so a key missing from the input decodes as
 * null instead of failing.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The generated serializer treats each property as optional because it has a default value. For
 * example, an input holding only "MobileSdk/Health/ChargingPeriodTimeTable/1.0.0": [] yields an
 * empty list for that property and null for the other ten. With default Json settings, encoding
 * leaves out properties that still equal their null default, and decoding rejects keys not listed
 * here.
 */
@Serializable
public data class UseCaseMdrPmsScenarioMobileDnnDenoising(
    @SerialName("MobileSdk/HearingDeviceContext/0.1.1")
    val mobileSdkHearingDeviceContext011: List<SchemasMobileSdkHearingDeviceContext011>? = null,
    @SerialName("MobileSdk/HearingDeviceLogging/IntervalLoggingDirectionalityEngagementTable/1.1.0")
    val mobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110: List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110>? = null,
    @SerialName("MobileSdk/HearingDeviceLogging/ProgramTransitionLogTable/1.0.1")
    val mobileSdkHearingDeviceLoggingProgramTransitionLogTable101: List<SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101>? = null,
    @SerialName("MobileSdk/HearingDeviceLogging/IntervalLoggingHistogramSnrTable/1.1.0")
    val mobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable110: List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable110>? = null,
    @SerialName("MobileSdk/HearingDeviceLogging/IntervalLoggingHistogramNfeTable/1.1.0")
    val mobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110: List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110>? = null,
    @SerialName("MobileSdk/Health/UsagePeriodUnixTimeOfBootTable/1.1.0")
    val mobileSdkHealthUsagePeriodUnixTimeOfBootTable110: List<SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110>? = null,
    @SerialName("MobileSdk/Health/ChargingPeriodTimeTable/1.0.0")
    val mobileSdkHealthChargingPeriodTimeTable100: List<SchemasMobileSdkHealthChargingPeriodTimeTable100>? = null,
    @SerialName("MobileSdk/Health/IntervalLoggingTimeTable/1.0.0")
    val mobileSdkHealthIntervalLoggingTimeTable100: List<SchemasMobileSdkHealthIntervalLoggingTimeTable100>? = null,
    @SerialName("MobileSdk/Health/IntervalLoggingStreamingTimeTable/1.2.0")
    val mobileSdkHealthIntervalLoggingStreamingTimeTable120: List<SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable120>? = null,
    @SerialName("MobileSdk/Health/UsagePeriodTimeTable/1.0.0")
    val mobileSdkHealthUsagePeriodTimeTable100: List<SchemasMobileSdkHealthUsagePeriodTimeTable100>? = null,
    @SerialName("MobileSdk/Health/IntervalLoggingAmbientClassificationTable/1.1.0")
    val mobileSdkHealthIntervalLoggingAmbientClassificationTable110: List<SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable110>? = null
)
