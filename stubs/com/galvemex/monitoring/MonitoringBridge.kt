package com.galvemex.monitoring

import android.os.Handler
import com.galvemex.monitoring.monitoringDevice.MonitoringDevice

/**
 * Stand-in for the native monitoring component, whose library is not available. It keeps the
 * devices it is given and answers every request on the handler, through the delegate, with a
 * result map that holds no device: the callers' code runs, but no device data is read or written.
 * The older component's form (its own nested delegate, built with `MonitoringBridge(...)` and given
 * the legacy MobileCore devices, with sequence-number, activity-log and consent requests), which the
 * second app's monitoring helpers call, is answered the same way.
 */
class MonitoringBridge private constructor(
    private val delegate: com.galvemex.monitoring.MonitoringDelegate?,
    private val handler: Handler,
    private val olderDelegate: MonitoringDelegate?,
) {
    private var devices: List<Any> = emptyList()

    constructor(delegate: MonitoringDelegate, handler: Handler, infoAccessPoint: MOInfoAccessPoint) :
        this(null, handler, delegate)

    /** The older component's delegate: only the results its callers read. */
    @JvmSuppressWildcards
    interface MonitoringDelegate {
        fun onStringReceived(s: String) {}
        fun didReadWearingtimeJson(map: Map<String, MOJsonString>) {}
        fun didReadHistateJson(map: Map<String, MOJsonString>) {}
        fun didReadWearingtime(map: Map<String, MOWearingtime>) {}
        fun didReadBatteryState(map: Map<String, MOBatterystate>) {}
        fun didReadRendezvousId(map: Map<String, MORendezvousId>) {}
        fun didReadAutoonState(map: Map<String, MOAutoonstate>) {}
        fun didWriteAutoonState(map: Map<String, MOAutoonstate>) {}
        fun didReadHfpSupportWideBandSpeech(map: Map<String, MOHfpSupportWideBandSpeech>) {}
        fun didWriteHfpSupportWideBandSpeech(map: Map<String, MOHfpSupportWideBandSpeech>) {}
        fun didAddDevice(map: Map<String, MODeviceResult>) {}
        fun didReadAvailableFeatures(map: Map<String, MODeviceFeature>) {}
        fun didReadBatteryStateJson(map: Map<String, MOJsonString>) {}
        fun didReadLastReadChargingPeriodSeqNo(map: Map<String, MOLastReadChargingPeriodSeqNo>) {}
        fun didReadLastReadIntervalLoggingSeqNo(map: Map<String, MOLastReadIntervalLoggingSeqNo>) {}
        fun didWriteLastReadChargingPeriodSeqNo(map: Map<String, MOLastReadChargingPeriodSeqNo>) {}
        fun didWriteLastReadIntervalLoggingSeqNo(map: Map<String, MOLastReadIntervalLoggingSeqNo>) {}
        fun didWriteLastReadSeqNo(map: Map<String, Boolean>) {}
        fun didReadActivityLog(map: Map<String, MOActivityLog>) {}
        fun didReadChargingPeriodActivityLog(map: Map<String, MOActivityLog>) {}
        fun didReadIntervalLoggingActivityLog(map: Map<String, MOActivityLog>) {}
        fun didMarkLastActivityLogAsRead(map: Map<String, MODeviceResult>) {}
        fun didReadActivityDataConsentRecord(map: Map<String, MODeviceActivityDataConsentRecord>) {}
        fun didGiveActivityDataConsentRecord(map: Map<String, MODeviceActivityDataConsentWriteResult>) {}
        fun didWithdrawActivityDataConsentRecord(map: Map<String, MODeviceActivityDataConsentWriteResult>) {}
        fun didReadImplantImpedanceMeasurementInfoData(map: Map<String, MOImplantImpedanceMeasurementInfoData>) {}
        fun didReadImplantConditioningMeasurementInfo(map: Map<String, MOImplantMeasurementInfo>) {}
        fun didWriteStopImplantMeasurement(map: Map<String, Boolean>) {}
        fun didReadImplantLock(map: Map<String, MOImplantLock>) {}
        fun didReadImplantIcsId(map: Map<String, MOImplantIcsId>) {}
        fun didReadDoubleTapControl(map: Map<String, MODoubleTapControl>) {}
        fun didWriteDoubleTapControl(map: Map<String, MODoubleTapControl>) {}
        fun didReadTapSensitivity(map: Map<String, MODeviceTapSensitivityResponse>) {}
        fun didWriteTapSensitivity(map: Map<String, MODeviceTapSensitivityResponse>) {}
        fun didReadRogerLicenseInfo(map: Map<String, MODeviceRogerLicenseInfo>) {}
        fun didReadErrorReportingJson(map: Map<String, MOJsonString>) {}
        fun didReadSelfTestInfoJson(map: Map<String, MOJsonString>) {}
    }

    companion object {
        @JvmStatic
        fun getMonitoringComponent(
            delegate: com.galvemex.monitoring.MonitoringDelegate,
            monitoringDevice: MonitoringDevice,
            infoAccessPoint: MOInfoAccessPoint,
            handler: Handler,
        ): MonitoringBridge = MonitoringBridge(delegate, handler, null as MonitoringDelegate?)
    }

    private fun answer(block: com.galvemex.monitoring.MonitoringDelegate.() -> Unit) {
        delegate?.let { handler.post { it.block() } }
    }

    private fun answerOlder(block: MonitoringDelegate.() -> Unit) {
        olderDelegate?.let { handler.post { it.block() } }
    }

    fun storeDevicesForMonitoring(left: com.galvemex.mobilecore.Device?, right: com.galvemex.mobilecore.Device?) {
        devices = listOfNotNull(left, right)
    }

    fun readWearingtimeJson() = answerOlder { didReadWearingtimeJson(emptyMap()) }
    fun readHistateJson() = answerOlder { didReadHistateJson(emptyMap()) }
    fun readLastReadChargingPeriodSeqNo() = answerOlder { didReadLastReadChargingPeriodSeqNo(emptyMap()) }
    fun readLastReadIntervalLoggingSeqNo() = answerOlder { didReadLastReadIntervalLoggingSeqNo(emptyMap()) }
    fun writeLastSeqNo(seqNos: ArrayList<MODeviceLastReadSeqNo>) = answerOlder { didWriteLastReadSeqNo(emptyMap()) }
    fun writeLastReadChargingPeriodSeqNo(seqNos: ArrayList<MODeviceLastReadChargingPeriodSeqNo>) =
        answerOlder { didWriteLastReadChargingPeriodSeqNo(emptyMap()) }
    fun writeLastReadIntervalLoggingSeqNo(seqNos: ArrayList<MODeviceLastReadIntervalLoggingSeqNo>) =
        answerOlder { didWriteLastReadIntervalLoggingSeqNo(emptyMap()) }
    fun readActivityLog(parameters: ArrayList<MODeviceActivityLogReadParameter>) = answerOlder { didReadActivityLog(emptyMap()) }
    fun readActivityLog(maxRecordsPerBlock: Int) = answerOlder { didReadActivityLog(emptyMap()) }
    fun giveActivityDataConsent(activeProfileId: Int, date: java.util.Date) =
        answerOlder { didGiveActivityDataConsentRecord(emptyMap()) }
    fun withdrawActivityDataConsent(activeProfileId: Int, date: java.util.Date) =
        answerOlder { didWithdrawActivityDataConsentRecord(emptyMap()) }

    fun storeDevices(left: MODevice?, right: MODevice?) {
        devices = listOfNotNull(left, right)
        answer { didAddDevice(emptyMap()) }
    }

    fun readAvailableFeatures() { answer { didReadAvailableFeatures(emptyMap()) }; answerOlder { didReadAvailableFeatures(emptyMap()) } }
    fun readBatterystate() { answer { didReadBatteryState(mutableMapOf()) }; answerOlder { didReadBatteryState(emptyMap()) } }
    fun readBatteryRemainingUsageTime() = answer { didReadBatteryRemainingUsageTime(mutableMapOf()) }
    fun readWearingtime() { answer { didReadWearingtime(emptyMap()) }; answerOlder { didReadWearingtime(emptyMap()) } }
    fun readRogerLicenseInfo() = answer { didReadRogerLicenseInfo(emptyMap()) }
    fun readImplantConfiguration(devices: ArrayList<String>) = answer { didReadImplantConfiguration(mutableMapOf()) }
    fun readImplantLockInfo(devices: ArrayList<String>) = answer { didReadImplantLockInfo(mutableMapOf()) }
    fun readImplantIcsId(devices: ArrayList<String>) = answer { didReadImplantIcsId(mutableMapOf()) }
    fun measureImplantImpedances(devices: ArrayList<String>) = answer { didMeasureImplantImpedances(mutableMapOf()) }
    fun cancelImplantOperation() = answer { didCancelImplantOperation(mutableMapOf()) }
    fun readAutoonstate() { answer { didReadAutoonState(emptyMap()) }; answerOlder { didReadAutoonState(emptyMap()) } }
    fun writeAutoonstate(enabled: Boolean) { answer { didWriteAutoonState(emptyMap()) }; answerOlder { didWriteAutoonState(emptyMap()) } }
    fun readCountryCode() = answer { didReadCountryCode(mutableMapOf()) }
    fun readHfpSupportWideBandSpeech() { answer { didReadHfpSupportWideBandSpeech(emptyMap()) }; answerOlder { didReadHfpSupportWideBandSpeech(emptyMap()) } }
    fun writeHfpSupportWideBandSpeech(enabled: Boolean) { answer { didWriteHfpSupportWideBandSpeech(emptyMap()) }; answerOlder { didWriteHfpSupportWideBandSpeech(emptyMap()) } }
    fun readDoubleTapControl() { answer { didReadDoubleTapControl(emptyMap()) }; answerOlder { didReadDoubleTapControl(emptyMap()) } }
    fun readCrosDoubleTapControl() = answer { didReadCrosDoubleTapControl(emptyMap()) }
    fun writeDoubleTapControl(controls: Map<String, MODoubleTapControl>) { answer { didWriteDoubleTapControl(emptyMap()) }; answerOlder { didWriteDoubleTapControl(emptyMap()) } }
    fun writeCrosDoubleTapControl(controls: Map<String, MODoubleTapControl>) = answer { didWriteCrosDoubleTapControl(emptyMap()) }
    fun readTapSensitivity() { answer { didReadTapSensitivity(emptyMap()) }; answerOlder { didReadTapSensitivity(emptyMap()) } }
    fun writeTapSensitivity(sensitivities: Map<String, MOTapSensitivity>) { answer { didWriteTapSensitivity(emptyMap()) }; answerOlder { didWriteTapSensitivity(emptyMap()) } }
    fun readRendezvousId() { answer { didReadRendezvousId(emptyMap()) }; answerOlder { didReadRendezvousId(emptyMap()) } }
    fun writeBootTimestamp() = answer { didWriteBootTimestamp(mutableMapOf()) }
    fun disableIBeaconUntilNextReboot() = answer { didDisableIBeaconUntilNextReboot(mutableMapOf()) }
}
