package com.galvemex.monitoring

import android.os.Handler
import com.galvemex.monitoring.monitoringDevice.MonitoringDevice

/**
 * Stand-in for the native monitoring component, whose library is not available. It keeps the
 * devices it is given and answers every request on the handler, through the delegate, with a
 * result map that holds no device: the callers' code runs, but no device data is read or written.
 */
class MonitoringBridge private constructor(
    private val delegate: MonitoringDelegate,
    private val handler: Handler,
) {
    private var devices: List<MODevice> = emptyList()

    companion object {
        @JvmStatic
        fun getMonitoringComponent(
            delegate: MonitoringDelegate,
            monitoringDevice: MonitoringDevice,
            infoAccessPoint: MOInfoAccessPoint,
            handler: Handler,
        ): MonitoringBridge = MonitoringBridge(delegate, handler)
    }

    private fun answer(block: MonitoringDelegate.() -> Unit) {
        handler.post { delegate.block() }
    }

    fun storeDevices(left: MODevice?, right: MODevice?) {
        devices = listOfNotNull(left, right)
        answer { didAddDevice(emptyMap()) }
    }

    fun readAvailableFeatures() = answer { didReadAvailableFeatures(emptyMap()) }
    fun readBatterystate() = answer { didReadBatteryState(mutableMapOf()) }
    fun readBatteryRemainingUsageTime() = answer { didReadBatteryRemainingUsageTime(mutableMapOf()) }
    fun readWearingtime() = answer { didReadWearingtime(emptyMap()) }
    fun readRogerLicenseInfo() = answer { didReadRogerLicenseInfo(emptyMap()) }
    fun readImplantConfiguration(devices: ArrayList<String>) = answer { didReadImplantConfiguration(mutableMapOf()) }
    fun readImplantLockInfo(devices: ArrayList<String>) = answer { didReadImplantLockInfo(mutableMapOf()) }
    fun readImplantIcsId(devices: ArrayList<String>) = answer { didReadImplantIcsId(mutableMapOf()) }
    fun measureImplantImpedances(devices: ArrayList<String>) = answer { didMeasureImplantImpedances(mutableMapOf()) }
    fun cancelImplantOperation() = answer { didCancelImplantOperation(mutableMapOf()) }
    fun readAutoonstate() = answer { didReadAutoonState(emptyMap()) }
    fun writeAutoonstate(enabled: Boolean) = answer { didWriteAutoonState(emptyMap()) }
    fun readCountryCode() = answer { didReadCountryCode(mutableMapOf()) }
    fun readHfpSupportWideBandSpeech() = answer { didReadHfpSupportWideBandSpeech(emptyMap()) }
    fun writeHfpSupportWideBandSpeech(enabled: Boolean) = answer { didWriteHfpSupportWideBandSpeech(emptyMap()) }
    fun readDoubleTapControl() = answer { didReadDoubleTapControl(emptyMap()) }
    fun readCrosDoubleTapControl() = answer { didReadCrosDoubleTapControl(emptyMap()) }
    fun writeDoubleTapControl(controls: Map<String, MODoubleTapControl>) = answer { didWriteDoubleTapControl(emptyMap()) }
    fun writeCrosDoubleTapControl(controls: Map<String, MODoubleTapControl>) = answer { didWriteCrosDoubleTapControl(emptyMap()) }
    fun readTapSensitivity() = answer { didReadTapSensitivity(emptyMap()) }
    fun writeTapSensitivity(sensitivities: Map<String, MOTapSensitivity>) = answer { didWriteTapSensitivity(emptyMap()) }
    fun readRendezvousId() = answer { didReadRendezvousId(emptyMap()) }
    fun writeBootTimestamp() = answer { didWriteBootTimestamp(mutableMapOf()) }
    fun disableIBeaconUntilNextReboot() = answer { didDisableIBeaconUntilNextReboot(mutableMapOf()) }
}
