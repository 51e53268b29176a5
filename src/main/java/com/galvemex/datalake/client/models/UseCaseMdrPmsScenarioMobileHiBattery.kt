package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Schema to store the subobjects of Mobile HI (PMS) Battery use case
 *
 * @param mobileSdkHearingDeviceContext011 Additional information about the hearing device
 * @param mobileSdkHearingDeviceLoggingProgramTransitionLogTable101 Logged table on program transitions
 * @param mobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable110 Logged mean current on program transitions
 * @param mobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110 Histogram of NTC temperatures during charging periods
 * @param mobileSdkMonitoringEventLogTable011 Logged events from the hearing devices
 * @param mobileSdkMonitoringBatteryId010 Battery identification
 * @param mobileSdkHealthUsagePeriodUnixTimeOfBootTable110 Usage period relative to the Unix time of boot
 * @param mobileSdkHealthChargingPeriodTimeTable100 Charging period times of the hearing device
 * @param mobileSdkHealthUsagePeriodTimeTable100 Usage period times of the hearing device
 */
@Serializable
data class UseCaseMdrPmsScenarioMobileHiBattery(
    @SerialName("MobileSdk/HearingDeviceContext/0.1.1")
    val mobileSdkHearingDeviceContext011: List<SchemasMobileSdkHearingDeviceContext011>? = null,
    @SerialName("MobileSdk/HearingDeviceLogging/ProgramTransitionLogTable/1.0.1")
    val mobileSdkHearingDeviceLoggingProgramTransitionLogTable101: List<SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101>? = null,
    @SerialName("MobileSdk/HearingDeviceLogging/ProgramTransitionLogMeanCurrentTable/1.1.0")
    val mobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable110: List<SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable110>? = null,
    @SerialName("MobileSdk/HearingDeviceLogging/ChargingPeriodsNtcTemperatureHistogramTable/1.1.0")
    val mobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110: List<SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110>? = null,
    @SerialName("MobileSdk/Monitoring/EventLogTable/0.1.1")
    val mobileSdkMonitoringEventLogTable011: List<SchemasMobileSdkMonitoringEventLogTable011>? = null,
    @SerialName("MobileSdk/Monitoring/BatteryId/0.1.0")
    val mobileSdkMonitoringBatteryId010: List<SchemasMobileSdkMonitoringBatteryId010>? = null,
    @SerialName("MobileSdk/Health/UsagePeriodUnixTimeOfBootTable/1.1.0")
    val mobileSdkHealthUsagePeriodUnixTimeOfBootTable110: List<SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110>? = null,
    @SerialName("MobileSdk/Health/ChargingPeriodTimeTable/1.0.0")
    val mobileSdkHealthChargingPeriodTimeTable100: List<SchemasMobileSdkHealthChargingPeriodTimeTable100>? = null,
    @SerialName("MobileSdk/Health/UsagePeriodTimeTable/1.0.0")
    val mobileSdkHealthUsagePeriodTimeTable100: List<SchemasMobileSdkHealthUsagePeriodTimeTable100>? = null
)
