/*
 * Implements Configuring as a thin layer over a MonitoringBridge component built at construction
 * from the monitoring delegate, the monitoring device, the info database glue and the handler. The
 * only state is the current left and right paired device. storeDevicesForConfiguring runs through
 * handler.asyncCond: it registers the new pair with the delegate, disconnects the old devices,
 * swaps in the new ones and hands converted devices to the bridge. Every other method forwards
 * straight to the bridge on the calling thread and returns nothing, so read results come back
 * through the bridge and delegate.
 */
package com.galvemex.mobilesdk.services.configuration.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.toSerialNumberOrPublic
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.configuration.TapSensitivity
import com.galvemex.mobilesdk.services.monitoring.internal.InfoDbGlueMonitoring
import com.galvemex.mobilesdk.services.monitoring.internal.MonitoringDelegateImpl
import com.galvemex.mobilesdk.services.monitoring.internal.toMODevice
import com.galvemex.mobilesdk.services.nativemobilecore.extensions.toMODevice
import com.galvemex.monitoring.MonitoringBridge
import com.galvemex.monitoring.monitoringDevice.MonitoringDevice
import java.lang.ref.WeakReference

/**
 * Both references are weak; the default bridge dereferences them once at construction and throws
 * IllegalArgumentException if either is already collected, while storeDevicesForConfiguring skips
 * the delegate or disconnect calls when get() returns null.
 */
internal class ConfiguringImpl(
    private val monitoringDelegateImpl: WeakReference<MonitoringDelegateImpl>,
    private val monitoringDevice: WeakReference<MonitoringDevice>,
    private val handler: Handler,
    infoDbGlueMonitoring: InfoDbGlueMonitoring,
    private val monitoringBridge: MonitoringBridge = (monitoringDelegateImpl.get() ?: throw IllegalArgumentException("monitoringDelegateImpl has been GC")).let {
        MonitoringBridge.getMonitoringComponent(it, monitoringDevice.get() ?: throw IllegalArgumentException("monitoringDeviceImpl has been GC"), infoDbGlueMonitoring, handler)
    }
) : Configuring {

    // Last stored left and right devices, read and replaced only inside the handler block of
    // storeDevicesForConfiguring, so the previous pair can be disconnected there.
    private var pairedDeviceLeft: PairedDevice? = null
    private var pairedDeviceRight: PairedDevice? = null

    override fun storeDevicesForConfiguring(devices: Pair<PairedDevice?, PairedDevice?>) {
        handler.asyncCond {
            // Null sides are dropped and the rest keyed by serial number; for (A, null) the
            // delegate gets {A.serialNumber: A}, and if both sides share a serial number the right
            // device wins.
            val monitoredDevices = listOfNotNull(devices.first, devices.second).associateBy { it.serialNumber }
            monitoringDelegateImpl.get()?.setMonitoredDevices(monitoredDevices)

            // Logged before the fields are overwritten, so old and new serials appear side by
            // side.
            PrivacyLoggerImpl.info(getTAG(),
                Public("storeDevicesForConfiguring()"),
                Public("pairedDeviceLeft:"), pairedDeviceLeft?.serialNumber.toSerialNumberOrPublic(),
                Public("pairedDeviceLeftNew:"),  devices.first?.serialNumber.toSerialNumberOrPublic(),
                Public("pairedDeviceRight:"), pairedDeviceRight?.serialNumber.toSerialNumberOrPublic(),
                Public("pairedDeviceRightNew:"),  devices.second?.serialNumber.toSerialNumberOrPublic()
            )

            // Each previously stored device is disconnected by serial with an ignored callback,
            // with no check whether it is also in the new pair.
            pairedDeviceLeft?.let {
                monitoringDevice.get()?.disconnectDevice(it.serialNumber) { _, _ ->
                    // Nothing to do here
                }
            }
            pairedDeviceRight?.let {
                monitoringDevice.get()?.disconnectDevice(it.serialNumber) { _, _ ->
                    // Nothing to do here
                }
            }
            // Assigned only after the disconnects, which must still see the old values.
            pairedDeviceLeft = devices.first
            pairedDeviceRight = devices.second

            // Prefer the MobileCore device, fall back to the native device
            val devLeft = pairedDeviceLeft?.mcDevice?.toMODevice() ?: pairedDeviceLeft?.nativeDevice?.toMODevice()
            val devRight = pairedDeviceRight?.mcDevice?.toMODevice() ?: pairedDeviceRight?.nativeDevice?.toMODevice()
            // A side is null when no device was given or it has neither a MobileCore nor a native
            // device to convert.
            monitoringBridge.storeDevices(devLeft, devRight)
        }
    }

    override fun readAvailableFeatures() {
        monitoringBridge.readAvailableFeatures()
    }

    override fun readAutoOnState() {
        monitoringBridge.readAutoonstate()
    }

    override fun writeAutoOnState(enabled: Boolean) {
        monitoringBridge.writeAutoonstate(enabled)
    }

    override fun readCountryCode() {
        monitoringBridge.readCountryCode()
    }

    override fun readHfpSupportWideBandSpeech() {
        monitoringBridge.readHfpSupportWideBandSpeech()
    }

    override fun writeHfpSupportWideBandSpeech(enabled: Boolean) {
        monitoringBridge.writeHfpSupportWideBandSpeech(enabled)
    }

    override fun readDoubleTapControl() {
        monitoringBridge.readDoubleTapControl()
    }

    override fun readCrosDoubleTapControl() {
        monitoringBridge.readCrosDoubleTapControl()
    }

    override fun writeDoubleTapControl(controls: Map<PairedDevice, DoubleTapControlModel>) {
        // The device-keyed model map is converted to the bridge's control type before writing; the
        // CROS variant below uses the same conversion.
        monitoringBridge.writeDoubleTapControl(controls.toMODoubleTapControls())
    }

    override fun writeCrosDoubleTapControl(controls: Map<PairedDevice, DoubleTapControlModel>) {
        monitoringBridge.writeCrosDoubleTapControl(controls.toMODoubleTapControls())
    }

    override fun readTapSensitivity() {
        monitoringBridge.readTapSensitivity()
    }

    override fun writeTapSensitivity(sensitivities: Map<PairedDevice, TapSensitivity>) {
        // with(TapSensitivityExtension) brings the toMOTapSensitivity conversion into scope for
        // the map.
        monitoringBridge.writeTapSensitivity(with(TapSensitivityExtension) { sensitivities.toMOTapSensitivity() })
    }

    override fun readRendezvousId() {
        monitoringBridge.readRendezvousId()
    }

    override fun writeBootTimestamp() {
        monitoringBridge.writeBootTimestamp();
    }

    override fun disableIBeaconUntilNextReboot() {
        monitoringBridge.disableIBeaconUntilNextReboot()
    }
}
