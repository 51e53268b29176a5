/*
 * Implements Monitoring on top of a MonitoringBridge component that is built once, when the object
 * is constructed. The delegate and the device are held only by weak reference, and both must still
 * be reachable at construction or an IllegalArgumentException is thrown. Storing devices runs on
 * the handler through asyncCond. That step refreshes the delegate's serial-keyed device map,
 * disconnects the previously stored left and right devices, records the new pair and passes the
 * converted devices to the bridge. The read and implant methods forward straight to the bridge on
 * the caller's thread and return nothing. The feature classes register their result callbacks on
 * the delegate before calling them.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.toMODevice
import com.galvemex.monitoring.MonitoringBridge
import com.galvemex.monitoring.monitoringDevice.MonitoringDevice
import java.lang.ref.WeakReference

internal class MonitoringImpl(
    private val monitoringDelegateImpl: WeakReference<MonitoringDelegateImpl>,
    private val monitoringDevice: WeakReference<MonitoringDevice>,
    private val handler: Handler,
    infoDbGlueMonitoring: InfoDbGlueMonitoring
) : Monitoring {

    /**
     * getMonitoringComponent receives the objects dereferenced at this moment, so a collected
     * delegate or device fails construction instead of producing a bridge without them.
     */
    private val monitoringBridge = MonitoringBridge.getMonitoringComponent(
        monitoringDelegateImpl.get() ?: throw IllegalArgumentException("monitoringDelegateImpl has been GC"),
        monitoringDevice.get() ?: throw IllegalArgumentException("monitoringDeviceImpl has been GC"),
        infoDbGlueMonitoring,
        handler
    )

    /**
     * These hold the last pair passed to storeDevicesForMonitoring, so the next call can
     * disconnect them before replacing them. They are read and written only inside the asyncCond
     * block.
     */
    private var pairedDeviceLeft: PairedDevice? = null
    private var pairedDeviceRight: PairedDevice? = null

    override fun storeDevicesForMonitoring(devices: Pair<PairedDevice?, PairedDevice?>) {
        asyncCond(handler) {
            // listOfNotNull drops an absent side, and associateBy keys by serialNumber. For
            // example, (A with serial 1, null) gives {1: A}. If both sides share a serial, the
            // right device overwrites the left and the map holds one entry. If the delegate is
            // gone, this step is skipped.
            monitoringDelegateImpl.get()?.monitoredDevices = listOfNotNull(devices.first, devices.second).associateBy { it.serialNumber }.toMutableMap()

            // The old and new serials are logged before any change, wrapped in Private so the
            // logger can treat them separately from the Public labels.
            PrivacyLoggerImpl.verbose(TAG,
                Public("storeDevicesForMonitoring()"),
                Public("pairedDeviceLeft:"),
                Private("${pairedDeviceLeft?.serialNumber}"),
                Public("pairedDeviceLeftNew:"),
                Private("${devices.first?.serialNumber}"),
                Public("pairedDeviceRight:"),
                Private("${pairedDeviceRight?.serialNumber}"),
                Public("pairedDeviceRightNew:"),
                Private("${devices.second?.serialNumber}")
            )

            // The previous devices are disconnected on every call, even when the new pair holds
            // the same serial. The empty callback means the disconnect outcome is neither awaited
            // nor checked.
            pairedDeviceLeft?.let { oldPairedDeviceLeft ->
                monitoringDevice.get()?.disconnectDevice(oldPairedDeviceLeft.serialNumber) { _, _ -> }
            }
            pairedDeviceRight?.let { oldPairedDeviceRight ->
                monitoringDevice.get()?.disconnectDevice(oldPairedDeviceRight.serialNumber) { _, _ -> }
            }

            // Assigned only after the disconnects above, which must still see the old values.
            pairedDeviceLeft = devices.first
            pairedDeviceRight = devices.second

            // For each side the mcDevice conversion is preferred and nativeDevice is the fallback.
            // A side with neither, or a null device, reaches the bridge as null.
            monitoringBridge.storeDevices(
                pairedDeviceLeft?.mcDevice?.toMODevice()
                    ?: pairedDeviceLeft?.nativeDevice?.toMODevice(),
                pairedDeviceRight?.mcDevice?.toMODevice()
                    ?: pairedDeviceRight?.nativeDevice?.toMODevice(),
            )
        }
    }

    override fun readAvailableFeatures() {
        monitoringBridge.readAvailableFeatures()
    }

    override fun readBatteryState() {
        monitoringBridge.readBatterystate()
    }

    override fun readBatteryRemainingUsageTime() {
        monitoringBridge.readBatteryRemainingUsageTime()
    }

    override fun readWearingTime() {
        monitoringBridge.readWearingtime()
    }

    override fun readRogerLicenseInfo() {
        monitoringBridge.readRogerLicenseInfo()
    }

    /**
     * The serial list is passed through unchanged. The same holds for the other implant methods
     * below.
     */
    override fun readImplantConfiguration(devices: ArrayList<String>) {
        monitoringBridge.readImplantConfiguration(devices)
    }

    override fun readImplantLockInfo(devices: ArrayList<String>) {
        monitoringBridge.readImplantLockInfo(devices)
    }

    override fun readImplantIcsId(devices: ArrayList<String>) {
        monitoringBridge.readImplantIcsId(devices)
    }

    override fun measureImplantImpedances(devices: ArrayList<String>) {
        monitoringBridge.measureImplantImpedances(devices)
    }

    override fun cancelImplantOperation() {
        monitoringBridge.cancelImplantOperation()
    }
}
