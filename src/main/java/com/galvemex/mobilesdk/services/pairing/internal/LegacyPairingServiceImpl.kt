/*
 * Pairs discovered devices through the lower-level McPairingService, saves each success in
 * PairedDeviceStorage and reports every outcome to the event callback given to start. start
 * records each requested device by serial number and passes every device that has an mcDevice to
 * startPairing, all sharing one PairingListener. That listener sends callbacks back to
 * onPairingSuccess and onPairingFailed, and both end in updatePairingResult. updatePairingResult
 * stores the result, drops the serial, recomputes state and calls the event handler. stop aborts
 * any pairing in progress and waits for the abort to finish, while the removal methods delete
 * paired devices and can also clear their remote-control data.
 */
package com.galvemex.mobilesdk.services.pairing.internal

import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.PairingService as McPairingService
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.logString
import com.galvemex.mobilesdk.common.internal.syncCond
import com.galvemex.mobilesdk.common.internal.toPairingResult
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.DisposableServiceImpl
import com.galvemex.mobilesdk.services.common.internal.PairedDeviceStorage
import com.galvemex.mobilesdk.services.common.internal.extensions.toIndividualLegacyRemoteControlDevice
import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice
import com.galvemex.mobilesdk.services.pairing.PairingFailureReason
import com.galvemex.mobilesdk.services.pairing.PairingService
import com.galvemex.mobilesdk.services.remotecontrol.internal.RemoteControlFactory
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * isAnyServiceUsing is a var, so it can be replaced after construction. removePairedDevices checks
 * it before clearing any remote-control data.
 */
internal class LegacyPairingServiceImpl(
    private val mcPairingService: McPairingService,
    private val pairedDeviceStorage: PairedDeviceStorage,
    private val rcFactory: RemoteControlFactory,
    requiredInterface: RequiredInterface,
    internal var isAnyServiceUsing: (Set<PairedDevice>) -> Boolean,
    private val cleanUpServiceInstances: (Set<PairedDevice>) -> Unit
) : DisposableServiceImpl(requiredInterface.handler), PairingService {

    /**
     * Starts as STOPPED. start sets it to RUNNING, stop sets it to STOPPED, and each pairing
     * result recomputes it from the lower service.
     */
    override val state = Observable(ServiceState.STOPPED, handler)

    /**
     * Reads the same object the storage exposes, so devices added by addOrUpdatePairedDevice or
     * removed by removePairedDevices show up here.
     */
    override val pairedDevices = pairedDeviceStorage.pairedDevices

    override val pairedDevicesGroups = pairedDeviceStorage.pairedDevicesGroups

    /**
     * Keyed by serial number. If a later device has the same serial, it replaces the earlier
     * entry. onPairingFailed depends on finding the serial here.
     */
    private val devicesToPair = LinkedHashMap<String, DiscoveredDevice>()

    /**
     * Holds every result reported since the last start.
     */
    private val pairingResults = arrayListOf<AsyncResult<PairedDevice, SMError.PairingFailure>>()

    /**
     * Does nothing until start installs the caller's event callback. Each later start replaces it.
     */
    private var pairingEventHandler: (AsyncResult<PairedDevice, SMError.PairingFailure>) -> Unit = {}

    override fun start(
        devices: List<DiscoveredDevice>,
        event: (AsyncResult<PairedDevice, SMError.PairingFailure>) -> Unit,
        result: (AsyncResult<Unit, SMError>) -> Unit
    ) {
        PrivacyLoggerImpl.verbose(TAG, Public("Start PairingService."))

        asyncCondCheckDisposed(TAG, "start()") {
            // A new run begins only when the lower service reports that no pairing is in process.
            // Otherwise the caller gets an InvalidState failure.
            if (!mcPairingService.isPairingInProcess()) {
                PrivacyLoggerImpl.verbose(TAG, Public("Starting PairingService."))

                // Clearing here keeps results and devices from a previous run out of this one.
                devicesToPair.clear()
                pairingResults.clear()
                pairingEventHandler = event

                // All devices share one listener. It holds the service only weakly, so it does not
                // keep the service alive.
                val listener = PairingListener(weakService = WeakReference(this))
                for (device in devices) {
                    // The device is stored before the null check. A device without an mcDevice is
                    // reported straight to event, not through updatePairingResult, so its entry
                    // stays in devicesToPair and never reaches pairingResults.
                    devicesToPair[device.serialNumber] = device
                    val mcDevice = device.mcDevice
                    if (mcDevice == null) {
                        PrivacyLoggerImpl.error(
                            TAG,
                            Public("Failed Start pairing device:"),
                            Private(device.logString),
                            Public("(mcDevice is null)")
                        )
                        event(AsyncResult.Failure(SMError.PairingFailure(device, PairingFailureReason.UNKNOWN)))
                        continue
                    }
                    PrivacyLoggerImpl.verbose(TAG, Public("Start pairing device:"), Private(device.logString))

                    mcPairingService.startPairing(mcDevice, listener)
                }
                // This is reached even for an empty list, or when every device lacked an mcDevice.
                // Either way state becomes RUNNING and success is reported.
                state.value = ServiceState.RUNNING
                result(AsyncResult.Success(Unit))
            } else {
                PrivacyLoggerImpl.error(TAG, Public("Failed start PairingService. Service is already running."))
                result(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState("Pairing is already running."))))
            }
        }
    }

    override fun stop() {
        PrivacyLoggerImpl.verbose(TAG, Public("Stop PairingService."))

        throwIfDisposed(TAG, "stop()")

        // Counted down exactly once: by either abort callback, or right away when nothing is
        // pairing.
        val latch = CountDownLatch(1)

        asyncCondCheckDisposed(TAG, "stop()") {
            PrivacyLoggerImpl.verbose(TAG, Public("Stopping PairingService."))

            if (mcPairingService.isPairingInProcess()) {
                mcPairingService.abortPairing(object : McPairingService.PairingAbortListener {
                    override fun onPairingAborted() {
                        latch.countDown()
                        PrivacyLoggerImpl.verbose(TAG, Public("onPairingAborted was called"))
                    }

                    override fun onPairingAbortFailed(reason: McPairingService.PairingAbortFailedReason) {
                        latch.countDown()
                        PrivacyLoggerImpl.error(TAG, Public("Abort pairing failed with reason: $reason "))
                    }
                })
            } else {
                latch.countDown()
            }

            state.value = ServiceState.STOPPED
        }


        // Waits at most 60 seconds. After a timeout it only logs and then returns.
        if (!latch.await(60, TimeUnit.SECONDS)) {
            PrivacyLoggerImpl.verbose(TAG, Public("Abort pairing timed out"))
        }

        PrivacyLoggerImpl.verbose(TAG, Public("PairingService stopped."))
    }

    override fun dispose() {
        PrivacyLoggerImpl.verbose(TAG, Public("Dispose PairingService."))

        // disposed is checked inside syncCond. stop runs before super.dispose, so stop's own
        // disposed check still passes.
        handler.syncCond {
            if (!disposed) {
                PrivacyLoggerImpl.verbose(TAG, Public("Disposing PairingService."))
                stop()
                super.dispose()
            } else {
                PrivacyLoggerImpl.verbose(TAG, Public("PairingService already disposed."))
            }
        }
    }

    override fun removePairedDevice(
        device: PairedDevice,
        removeRemoteControlData: Boolean,
        result: ((AsyncResult<Unit, SMError>) -> Unit)?
    ) {
        // Wraps the single device in a one-element set and uses the shared set-based path.
        removePairedDevices(setOf(device), removeRemoteControlData, result)
    }

    override fun removePairedDevices(
        devices: Set<PairedDevice>,
        removeRemoteControlData: Boolean,
        result: ((AsyncResult<Unit, SMError>) -> Unit)?
    ) {
        PrivacyLoggerImpl.verbose(
            TAG,
            Public("Remove paired devices:"),
            *devices.map { SerialNumber(it.serialNumber) }.toTypedArray()
        )

        asyncCondCheckDisposed(TAG, "removePairedDevices()") {
            // If any device in the set is in use, the caller gets an InvalidState failure and
            // remote-control data is left alone.
            if (isAnyServiceUsing(devices)) {
                PrivacyLoggerImpl.error(
                    TAG,
                    Public("Remove paired devices failed. At least one device is currently in use by a service.")
                )
                result?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState("Remove paired devices failed. At least one device is currently in use by a service."))))
            } else {
                clearRemoteControlData(devices, removeRemoteControlData)
            }
        }

        pairedDeviceStorage.removePairedDevices(devices)

        PrivacyLoggerImpl.verbose(
            TAG,
            Public("Paired devices removed "),
            *devices.map { SerialNumber(it.serialNumber) }.toTypedArray()
        )

        // Receives the same set that was removed from storage.
        cleanUpServiceInstances(devices)
        result?.invoke(AsyncResult.Success(Unit))
    }

    /**
     * Does nothing unless the flag is true. One remote control serves the whole set, and each
     * device is converted using the paired-device list at the time of the call.
     */
    private fun clearRemoteControlData(devices: Set<PairedDevice>, removeRemoteControlData: Boolean) {
        if (removeRemoteControlData) {
            val rc = rcFactory.getRemoteControl(devices)
            devices
                .map { it.toIndividualLegacyRemoteControlDevice(pairedDevices.value) }
                .forEach {  rc.clearData(it) }
        }
    }

    override fun removeAllPairedDevices(
        removeRemoteControlData: Boolean,
        result: ((AsyncResult<Unit, SMError>) -> Unit)?
    ) {
        PrivacyLoggerImpl.verbose(TAG, Public("Remove all paired devices."))

        asyncCondCheckDisposed(TAG, "removeAllPairedDevices()") {
            // pairedDevices.value is read when the block runs, and that set is passed on as the
            // devices to remove.
            removePairedDevices(pairedDevices.value, removeRemoteControlData, result)
        }
    }

    private fun onPairingFailed(serialNumber: String, reason: McPairingService.PairingFailedReason) {
        // Returns early so no work is scheduled after disposal.
        if (disposed) return

        asyncCondCheckDisposed(TAG, "onPairingFailed()") {
            PrivacyLoggerImpl.verbose(
                TAG,
                Public("Pairing failed for device with serial number:"),
                SerialNumber(serialNumber)
            )
            // A serial that is not in devicesToPair throws SMException with InternalError. For
            // example, this happens when an earlier result for that serial already removed its
            // entry.
            val device = devicesToPair[serialNumber]
                ?: throw SMException(SMError.InternalError("Unknown device with serial \"$serialNumber\" failed pairing"))

            PrivacyLoggerImpl.verbose(TAG, Public("Pairing failed for device:"), Private(device.logString))

            // The lower service's reason is mapped to a PairingFailureReason by toPairingResult.
            updatePairingResult(AsyncResult.Failure(SMError.PairingFailure(device, reason.toPairingResult())))
        }
    }

    /**
     * Called from onPairingSuccess. The PairedDevice returned by addOrUpdatePairedDevice is the
     * one reported as the success.
     */
    internal fun addPairedDeviceSync(mcDevice: Device) {
        asyncCondCheckDisposed(TAG, "addPairedDeviceSync()") {
            PrivacyLoggerImpl.verbose(TAG, Public("Pairing successful for device:"), Private(mcDevice.logString))

            val addedDevice = pairedDeviceStorage.addOrUpdatePairedDevice(mcDevice)

            updatePairingResult(AsyncResult.Success(addedDevice))
        }
    }

    private fun onPairingSuccess(mcDevice: Device) {
        if (disposed) return

        // Queued with asyncCond, and addPairedDeviceSync then applies its own disposed check
        // through asyncCondCheckDisposed.
        handler.asyncCond {
            addPairedDeviceSync(mcDevice)
        }
    }

    private fun updatePairingResult(pairingResult: AsyncResult<PairedDevice, SMError.PairingFailure>) {
        if (disposed) return

        asyncCondCheckDisposed(TAG, "updatePairingResult()") {
            pairingResults.add(pairingResult)

            // The serial comes from the paired device on success and from the failure's device on
            // failure.
            val serialNumber = when (pairingResult) {
                is AsyncResult.Success -> pairingResult.result.serialNumber
                is AsyncResult.Failure -> pairingResult.error.device.serialNumber
            }

            devicesToPair.remove(serialNumber)

            // State follows the lower service. Suppose three devices were started: after the first
            // result, isPairingInProcess is still true, so state stays RUNNING. It becomes STOPPED
            // only once the lower service reports that nothing is in process.
            state.value = if (mcPairingService.isPairingInProcess()) ServiceState.RUNNING else ServiceState.STOPPED

            // The event handler runs last, so the callback already sees the updated state and
            // devicesToPair.
            pairingEventHandler(pairingResult)
        }
    }

    /**
     * A nested class rather than an inner one, so it has no implicit reference to the service,
     * only the weak one. Once the service has been garbage-collected, callbacks are dropped.
     */
    private class PairingListener(
        val weakService: WeakReference<LegacyPairingServiceImpl>
    ) : McPairingService.PairingListener {

        override fun onPairingSuccess(device: Device) {
            weakService.get()?.onPairingSuccess(device)
        }

        override fun onPairingFailed(serialNumber: String, reason: McPairingService.PairingFailedReason) {
            weakService.get()?.onPairingFailed(serialNumber, reason)
        }
    }
}
