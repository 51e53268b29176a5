package com.galvemex.monitoring

import android.os.Handler
import com.galvemex.monitoring.monitoringDevice.MonitoringDevice

/**
 * Stand-in for the native monitoring component, whose library is not available. It keeps the
 * devices it is given and answers every request on the handler, through the delegate, with a
 * result map that holds no device: the callers' code runs, but no device data is read or written.
 * The older component's form (its own nested delegate, built with `MonitoringBridge(...)` and given
 * the legacy MobileCore devices), which the second app's monitoring helper calls, is answered the
 * same way.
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

    fun storeDevices(left: MODevice?, right: MODevice?) {
        devices = listOfNotNull(left, right)
        answer { didAddDevice(emptyMap()) }
    }

    fun readAvailableFeatures() = answer { didReadAvailableFeatures(emptyMap()) }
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
    fun readDoubleTapControl() = answer { didReadDoubleTapControl(emptyMap()) }
    fun readCrosDoubleTapControl() = answer { didReadCrosDoubleTapControl(emptyMap()) }
    fun writeDoubleTapControl(controls: Map<String, MODoubleTapControl>) = answer { didWriteDoubleTapControl(emptyMap()) }
    fun writeCrosDoubleTapControl(controls: Map<String, MODoubleTapControl>) = answer { didWriteCrosDoubleTapControl(emptyMap()) }
    fun readTapSensitivity() = answer { didReadTapSensitivity(emptyMap()) }
    fun writeTapSensitivity(sensitivities: Map<String, MOTapSensitivity>) = answer { didWriteTapSensitivity(emptyMap()) }
    fun readRendezvousId() { answer { didReadRendezvousId(emptyMap()) }; answerOlder { didReadRendezvousId(emptyMap()) } }
    fun writeBootTimestamp() = answer { didWriteBootTimestamp(mutableMapOf()) }
    fun disableIBeaconUntilNextReboot() = answer { didDisableIBeaconUntilNextReboot(mutableMapOf()) }
}
