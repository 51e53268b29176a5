/*
 * Each method receives the outcome of one kind of request, and none of them has a body, so an
 * implementer must provide every one. Read and write operations on the same setting report through
 * separate callbacks that carry the same value type, so one handler can serve both. Some callbacks
 * take a MutableMap and others a Map; a Kotlin Map is a read-only view, while a MutableMap lets
 * the receiver change the map it was handed.
 */
package com.galvemex.monitoring

/**
 * Receives the monitoring component's results: one map per request, keyed by device serial
 * number.
 */
interface MonitoringDelegate {
    /**
     * The only callback that takes a single string instead of a map keyed by serial number.
     */
    fun onStringReceived(outputString: String)

    fun didAddDevice(results: Map<String, MODeviceResult>)

    fun didReadAvailableFeatures(results: Map<String, MODeviceFeature>)

    fun didReadWearingtime(results: Map<String, MOWearingtime>)

    fun didReadRendezvousId(results: Map<String, MORendezvousId>)

    fun didReadBatteryState(results: MutableMap<String, MOBatterystate>)

    fun didReadBatteryRemainingUsageTime(results: MutableMap<String, MODeviceBatteryRemainingUsageTime>)

    fun didReadAutoonState(results: Map<String, MOAutoonstate>)

    fun didWriteAutoonState(results: Map<String, MOAutoonstate>)

    fun didReadHfpSupportWideBandSpeech(results: Map<String, MOHfpSupportWideBandSpeech>)

    fun didWriteHfpSupportWideBandSpeech(results: Map<String, MOHfpSupportWideBandSpeech>)

    fun didReadDoubleTapControl(results: Map<String, MODoubleTapControl>)

    fun didWriteDoubleTapControl(results: Map<String, MODoubleTapControl>)

    /**
     * The CROS variants share MODoubleTapControl with the plain double tap callbacks, so the
     * method called, not the value type, tells the two apart.
     */
    fun didReadCrosDoubleTapControl(results: Map<String, MODoubleTapControl>)

    fun didWriteCrosDoubleTapControl(results: Map<String, MODoubleTapControl>)

    fun didReadTapSensitivity(results: Map<String, MODeviceTapSensitivityResponse>)

    fun didWriteTapSensitivity(results: Map<String, MODeviceTapSensitivityResponse>)

    fun didReadRogerLicenseInfo(results: Map<String, MODeviceRogerLicenseInfo>)

    fun didDisableIBeaconUntilNextReboot(results: MutableMap<String, MODeviceResult>)

    fun didWriteBootTimestamp(results: MutableMap<String, MODeviceResult>)

    /**
     * Giving and withdrawing consent both report MODeviceActivityDataConsentWriteResult, so only
     * the callback tells which write was made.
     */
    fun didGiveActivityDataConsentRecord(results: MutableMap<String, MODeviceActivityDataConsentWriteResult>)

    fun didReadActivityDataConsentRecord(results: MutableMap<String, MODeviceActivityDataConsentRecord>)

    fun didWithdrawActivityDataConsentRecord(results: MutableMap<String, MODeviceActivityDataConsentWriteResult>)

    fun didReadCountryCode(results: MutableMap<String, MOCountryCode>)

    fun didMarkLastActivityLogAsRead(results: MutableMap<String, MODeviceResult>)

    fun didReadImplantConfiguration(results: MutableMap<String, MOImplantConfiguration>)

    fun didReadImplantIcsId(results: MutableMap<String, MOImplantIcsId>)

    fun didReadImplantLockInfo(results: MutableMap<String, MOImplantLockInfo>)

    fun didMeasureImplantImpedances(results: MutableMap<String, MODeviceImplantImpedancesMeasurementResults>)

    fun didCancelImplantOperation(results: MutableMap<String, MODeviceResult>)

    fun didReadSelfTestInfoJson(results: MutableMap<String, MOJsonString>)

    fun didRunImplantConditioning(results: MutableMap<String, MODeviceImplantConditioningResults>)

    fun didReadAttachedPowerSource(results: MutableMap<String, MOAttachedPowerSource>)

    fun didReadLastReadIntervalLoggingSeqNo(results: MutableMap<String, MOLastReadIntervalLoggingSeqNo>)

    fun didReadLastReadChargingPeriodSeqNo(results: MutableMap<String, MOLastReadChargingPeriodSeqNo>)

    /**
     * These three activity log callbacks share MOActivityLog, so the callback, not the value type,
     * tells which read it answers.
     */
    fun didReadActivityLog(results: MutableMap<String, MOActivityLog>)

    fun didReadIntervalLoggingActivityLog(results: MutableMap<String, MOActivityLog>)

    fun didReadChargingPeriodActivityLog(results: MutableMap<String, MOActivityLog>)

    /**
     * Unlike the per-kind sequence number writes below it, this one reports only a Boolean per
     * device.
     */
    fun didWriteLastReadSeqNo(results: MutableMap<String, Boolean>)

    fun didWriteLastReadIntervalLoggingSeqNo(results: MutableMap<String, MOLastReadIntervalLoggingSeqNo>)

    fun didWriteLastReadChargingPeriodSeqNo(results: MutableMap<String, MOLastReadChargingPeriodSeqNo>)

    /**
     * The Json callbacks carry MOJsonString values rather than typed results, one per device.
     */
    fun didReadBatteryStateJson(results: MutableMap<String, MOJsonString>)

    fun didReadErrorReportingJson(results: MutableMap<String, MOJsonString>)

    fun didReadHistateJson(results: MutableMap<String, MOJsonString>)

    fun didReadWearingtimeJson(results: MutableMap<String, MOJsonString>)
}
