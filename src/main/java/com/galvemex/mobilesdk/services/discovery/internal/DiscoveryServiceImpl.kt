/*
 * Wraps a core device discovery service as the SDK's discovery service. start and stop run as
 * coroutines under a mutex. They register a weakly held listener with the core service and store
 * the caller's callbacks. Core callbacks come back through that listener, are posted onto the
 * required interface's handler, and update a list of wrapped devices keyed by serial number before
 * being forwarded as discovery events. The state observable moves STOPPED, STARTING, RUNNING while
 * starting and STOPPING, STOPPED while stopping, and each stored start or stop callback is cleared
 * once invoked.
 */
package com.galvemex.mobilesdk.services.discovery.internal

import com.galvemex.mobilecore.DeviceDiscoveryService
import com.galvemex.mobilecore.DiscoveryFailedReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.logString
import com.galvemex.mobilesdk.common.internal.syncCond
import com.galvemex.mobilesdk.common.internal.toDiscoveryFailureReason
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.DisposableServiceImpl
import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice
import com.galvemex.mobilesdk.services.discovery.DiscoveryEvent
import com.galvemex.mobilesdk.services.discovery.DiscoveryService

import java.lang.ref.WeakReference

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The handler from requiredInterface goes to the base class and is shared with state and every
 * wrapped device; the dispatcher drives the coroutines launched by start and stop.
 */
internal class DiscoveryServiceImpl(
    private val mcDiscoveryService: DeviceDiscoveryService,
    requiredInterface: RequiredInterface,
    dispatcher: CoroutineDispatcher
) : DisposableServiceImpl(requiredInterface.handler), DiscoveryService, CoroutineScope {
    // <editor-fold desc="Public">

    /**
     * Handler for discovery events, set when the discovery is started
     */
    private lateinit var discoveryEventHandler: (DiscoveryEvent) -> Unit

    // TODO check whether this is necessary to keep the reference
    class DiscoveryListener(
        private val discoveryService: WeakReference<DiscoveryServiceImpl>
    ) : DeviceDiscoveryService.DiscoveredDeviceListener, DeviceDiscoveryService.DiscoveryStateObserver {
        /**
         * Each override dereferences the weak reference and forwards to the private method of the
         * same name; once the service has been garbage collected, get() returns null and the event
         * is silently dropped.
         */
        override fun onDeviceDiscovered(result: com.galvemex.mobilecore.DiscoveredDevice) {
            discoveryService.get()?.onDeviceDiscovered(result)
        }

        override fun onDeviceButtonPressed(result: com.galvemex.mobilecore.DiscoveredDevice) {
            discoveryService.get()?.onDeviceButtonPressed(result)
        }

        override fun onDeviceDisappeared(result: com.galvemex.mobilecore.DiscoveredDevice) {
            discoveryService.get()?.onDeviceDisappeared(result)
        }

        override fun onDiscoveryFailed(reason: DiscoveryFailedReason) {
            discoveryService.get()?.onDiscoveryFailed(reason)
        }

        override fun onDiscoveryStateChanged(isDiscoveryRunning: Boolean) {
            discoveryService.get()?.onDiscoveryStateChanged(isDiscoveryRunning)
        }
    }

    /**
     * A dedicated Job makes this object its own scope, so cancel() in dispose cancels any start or
     * stop coroutine that is still queued.
     */
    override val coroutineContext: CoroutineContext = dispatcher + Job()

    /**
     * Cleared on each fresh start and looked up by serialNumber; onDeviceDiscovered replaces an
     * existing entry rather than adding a second one, so there is at most one wrapper per serial.
     */
    private val discoveredDevices = mutableListOf<DiscoveredDevice>()

    /**
     * Serializes the start and stop bodies, so the isDiscoveryRunning check and the action that
     * depends on it are not interleaved with the other command.
     */
    private val mutex by lazy { Mutex() }

    /**
     * Starts as STOPPED; changes are published through the required interface's handler.
     */
    override val state = Observable(ServiceState.STOPPED, requiredInterface.handler)


    /**
     * @see [DiscoveryService.start]
     */
    @Throws(SMException::class)
    override fun start(
        event: (DiscoveryEvent) -> Unit,
        result: ((AsyncResult<Unit, SMError>) -> Unit)?
    ) {
        PrivacyLoggerImpl.info(TAG, Public("Start DiscoveryService."))

        // The work is launched as a coroutine, so start returns before the core service is
        // touched; the outcome reaches the caller only through result.
        asyncCondCheckDisposed(TAG, "start()") {
            launch {
                mutex.withLock {
                    // Reuses the existing listener, or creates one when stop or dispose has
                    // cleared it or none exists yet.
                    val discoveryListener = this@DiscoveryServiceImpl.discoveryListener ?: run {
                        val newDiscoveryListener = DiscoveryListener(WeakReference(this@DiscoveryServiceImpl))
                        this@DiscoveryServiceImpl.discoveryListener = newDiscoveryListener
                        newDiscoveryListener
                    }

                    // The listener is registered on every call, including the already-running
                    // branch.
                    mcDiscoveryService.registerObserver(discoveryListener)

                    // On a fresh start the event handler and start callback are stored and state
                    // becomes STARTING. The callback is fired later by notifyStartResult, either
                    // from the core's running-state change or from the first device event.
                    if (!mcDiscoveryService.isDiscoveryRunning()) {
                        PrivacyLoggerImpl.verbose(TAG, Public("Starting DiscoveryService."))
                        discoveredDevices.clear()
                        startResultCallback = result
                        discoveryEventHandler = event
                        state.value = ServiceState.STARTING
                        mcDiscoveryService.start(discoveryListener)
                    } else {
                        PrivacyLoggerImpl.verbose(TAG, Public("DiscoveryService is already running."))

                        // The already-running discovery keeps its stored event handler and
                        // callback; only this caller gets the InvalidState failure.
                        result?.invoke(
                            AsyncResult.Failure(
                                SMError.InvalidRequest(
                                    InvalidRequestReason.InvalidState("Discovery already running.")
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * @see [DiscoveryService.stop]
     */
    override fun stop(result: ((AsyncResult<Unit, SMError>) -> Unit)?) {
        PrivacyLoggerImpl.info(TAG, Public("Received request to stop()."))
        asyncCondCheckDisposed(TAG, "stop()") {
            launch {
                mutex.withLock {
                    // The stop callback is stored, not invoked here; notifyServiceStopped fires it
                    // when the core reports discovery as not running while state is STOPPING.
                    if (mcDiscoveryService.isDiscoveryRunning()) {
                        PrivacyLoggerImpl.verbose(TAG, Public("Stopping..."))
                        state.value = ServiceState.STOPPING
                        stopResultCallback = result
                        mcDiscoveryService.stop()
                        discoveryListener?.let { mcDiscoveryService.unregisterObserver(it) }
                        // Clearing the listener makes the next start create and register a fresh
                        // one.
                        discoveryListener = null
                        PrivacyLoggerImpl.info(TAG, Public("Stopped."))
                    } else {
                        PrivacyLoggerImpl.verbose(TAG, Public("Not running."))

                        result?.invoke(
                            AsyncResult.Failure(
                                SMError.InvalidRequest(
                                    InvalidRequestReason.InvalidState("Discovery is not running")
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    override fun dispose() {
        PrivacyLoggerImpl.info(TAG, Public("dispose()"))
        // Scope cancellation comes first so pending start or stop coroutines cannot act
        // afterwards. super.dispose() comes last, after the core service is stopped and the
        // listener unregistered. A second call only logs.
        handler.syncCond {
            if (!disposed) {
                PrivacyLoggerImpl.verbose(TAG, Public("Disposing..."))
                this@DiscoveryServiceImpl.cancel()
                if (mcDiscoveryService.isDiscoveryRunning()) {
                    mcDiscoveryService.stop()
                }
                discoveryListener?.let { mcDiscoveryService.unregisterObserver(it) }
                discoveryListener = null
                super.dispose()
                PrivacyLoggerImpl.info(TAG, Public("Disposed."))
            } else {
                PrivacyLoggerImpl.verbose(TAG, Public("Already disposed."))
            }
        }
    }

    /**
     * @see [DiscoveryService.setWhitelist]
     */
    override fun setWhitelist(whitelist: ArrayList<String>) {
        // The whitelist can only change while discovery is stopped; otherwise an SMException
        // carrying InvalidState is thrown to the caller. The list is passed to the core service
        // and applies to the next discovery.
        handler.syncCond {
            if (mcDiscoveryService.isDiscoveryRunning()) {
                val message = "Can not set whitelist while discovery is running."
                PrivacyLoggerImpl.error(TAG, Public(message))
                throw SMException(SMError.InvalidRequest(InvalidRequestReason.InvalidState(message)))
            }
            PrivacyLoggerImpl.warning(TAG, Public("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!"))
            PrivacyLoggerImpl.warning(
                TAG,
                Public("!!!! Set discovery whitelist to: $whitelist")
            )
            PrivacyLoggerImpl.warning(TAG, Public("!!!! Name advertising on devices need to be enabled"))
            PrivacyLoggerImpl.warning(TAG, Public("!!!! else the devices are not discovered"))
            PrivacyLoggerImpl.warning(TAG, Public("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!"))

            mcDiscoveryService.setDiscoveryBluetoothNameWhitelist(whitelist)
        }
    }
    // </editor-fold>

    // <editor-fold desc="Internal">
    // <editor-fold desc="Controller">
    /**
     * Listener registered at the core discovery service
     */
    private var discoveryListener: DiscoveryListener? = null

    /**
     * Result handlers used for start and stop commands
     */
    private var startResultCallback: ((AsyncResult<Unit, SMError>) -> Unit)? = null
    /**
     * Set by stop and consumed exactly once by notifyServiceStopped in the STOPPING branch.
     */
    private var stopResultCallback: ((AsyncResult<Unit, SMError>) -> Unit)? = null
    // </editor-fold>

        // <editor-fold desc="Internal helpers">
    /**
     * Called from core discovery service when a button is pressed on a device
     */
    private fun onDeviceButtonPressed(result: com.galvemex.mobilecore.DiscoveredDevice) {
        // Ignore if service is disposed
        if (disposed) return
        // Disposal is checked both before posting and inside the posted block, because dispose may
        // run between the two.
        handler.asyncCond {
            // Don't raise events when disposed
            if (checkAndLogIfDisposed(TAG, "onDeviceButtonPressed()")) return@asyncCond

            // Any device event counts as proof that discovery is running: a pending start callback
            // gets Success and state becomes RUNNING. Once the callback is cleared, this call does
            // nothing.
            notifyStartResult(AsyncResult.Success(Unit))

            // A button press from a serial not in the list produces no event.
            val wrappedDevice =
                discoveredDevices.find { wrapped -> wrapped.serialNumber == result.descriptor.serialNumber }
            if (wrappedDevice != null) {
                PrivacyLoggerImpl.verbose(TAG, Public("Device button pressed on "), Private(wrappedDevice.logString))
                this@DiscoveryServiceImpl.discoveryEventHandler.invoke(
                    DiscoveryEvent.DeviceButtonPressed(
                        wrappedDevice,
                        wrappedDevice.bluetoothName
                    )
                )
            }
        }
    }

        /**
     * Called from core discovery service when a device disappears
     * Remove the passed device from the internal devices array and notify the service user
     */
    private fun onDeviceDisappeared(result: com.galvemex.mobilecore.DiscoveredDevice) {
        // Ignore if service is disposed
        if (disposed) return

        handler.asyncCond {
            // Don't raise events when disposed
            if (checkAndLogIfDisposed(TAG, "onDeviceDisappeared()")) return@asyncCond

            // As with button presses, a device event completes a pending start.
            notifyStartResult(AsyncResult.Success(Unit))
            // An unknown serial is ignored; a known one is removed from the list before the event
            // is raised.
            var wrappedDevice = discoveredDevices.find { wrapped -> wrapped.serialNumber == result.descriptor.serialNumber }

            // If we do not have the device, there is nothing to do
            if (wrappedDevice != null) {
                PrivacyLoggerImpl.verbose(TAG, Public("Device disappeared"), Private(wrappedDevice.logString))
                discoveredDevices.remove(wrappedDevice)
                this@DiscoveryServiceImpl.discoveryEventHandler.invoke(
                    DiscoveryEvent.DeviceDisappeared(
                        wrappedDevice,
                        wrappedDevice.bluetoothName
                    )
                )
            }
        }
    }

    /**
     * Called from core discovery service when a device is discovered
     */
    private fun onDeviceDiscovered(result: com.galvemex.mobilecore.DiscoveredDevice) {
        // Ignore if service is disposed
        if (disposed) return
        handler.asyncCond {
            // Don't raise events when disposed
            if (checkAndLogIfDisposed(TAG, "onDeviceDiscovered()")) return@asyncCond

            notifyStartResult(AsyncResult.Success(Unit))
            // Rediscovering a known serial first reports the old wrapper as disappeared. For
            // example, serial A reported twice yields Discovered(A1), Disappeared(A1),
            // Discovered(A2), leaving only A2 in the list.
            val discoveredDevice =
                discoveredDevices.find { wrapped -> wrapped.serialNumber == result.descriptor.serialNumber }

            if (discoveredDevice != null) {
                discoveredDevices.remove(discoveredDevice)
                this@DiscoveryServiceImpl.discoveryEventHandler.invoke(
                    DiscoveryEvent.DeviceDisappeared(
                        discoveredDevice,
                        discoveredDevice.bluetoothName
                    )
                )
            }

            // Each discovery builds a new wrapper bound to the shared handler, so listeners
            // receive a new object even for the same serial.
            val newDiscoveredDevice = DiscoveredDevice(result, handler)
            PrivacyLoggerImpl.verbose(TAG, Public("Device discovered "), Private(newDiscoveredDevice.logString))
            discoveredDevices.add(newDiscoveredDevice)
            this@DiscoveryServiceImpl.discoveryEventHandler.invoke(
              DiscoveryEvent.DeviceDiscovered(newDiscoveredDevice, newDiscoveredDevice.bluetoothName)
            )
        }
    }

    /**
     * Called from subscription to core discovery service status callback
     */
    private fun onDiscoveryStateChanged(isDiscoveryRunning: Boolean) = asyncCondLogDisposed(TAG, "onDiscoveryStateChanged()") {
        // The core's running flag is the only signal that drives the STARTING and STOPPING
        // transitions to their end states.
        if (isDiscoveryRunning) notifyServiceStarted() else {
            notifyServiceStopped()
        }
    }

    /**
     * Called from subscription to core discovery service status callback when discovery started
     */
    private fun notifyServiceStarted() {
        // TODO check why we need to wait here
        PrivacyLoggerImpl.verbose(TAG, Public("Discovery state changed to running"))
        // In STARTING the success is reported 500 ms later. If a device event arrives within that
        // delay, it fires the callback first, and the delayed call finds no callback and changes
        // nothing.
        if (state.value == ServiceState.STARTING) {
            // While starting, the start result is reported with a delay
            handler.postDelayed({
                notifyStartResult(AsyncResult.Success(Unit))
            }, 500)
        } else {
            notifyStartResult(AsyncResult.Success(Unit))
        }
    }

    /**
     * Called from subscription to core discovery service status callback when discovery stopped
     */
    private fun notifyServiceStopped() {
        PrivacyLoggerImpl.verbose(TAG, Public("Discovery state changed to stopped"))
        // STARTING ending here means the start failed, so the pending start gets InternalError.
        // STOPPING completes the stop callback. In RUNNING or STOPPED, for instance when the core
        // stops on its own, only the state changes and no callback runs.
        when (state.value) {
            ServiceState.STARTING -> {
                notifyStartResult(AsyncResult.Failure(SMError.InternalError("Start failed.")))
            }
            ServiceState.STOPPING -> {
                stopResultCallback?.invoke(AsyncResult.Success(Unit))
                stopResultCallback = null
            }
            else -> { /* no-op */ }
        }
        // Set after the callbacks, overriding the STOPPED that notifyStartResult already wrote in
        // the failure case.
        state.value = ServiceState.STOPPED
    }

        private fun onDiscoveryFailed(reason: DiscoveryFailedReason) = asyncCondCheckDisposed(TAG, "onDiscoveryFailed()") {
        // The pending start fails with the mapped reason and state becomes STOPPED. stop is then
        // requested with an empty callback, so its InvalidState failure, when the core is already
        // stopped, is discarded.
        notifyStartResult(AsyncResult.Failure(SMError.DiscoveryFailure(reason.toDiscoveryFailureReason())))
        stop { }
    }

    /**
     * Runs only while a start callback is pending: Success maps to RUNNING and Failure to STOPPED.
     * The state is written before the callback so the caller sees it. Clearing the callback
     * afterwards makes repeated calls no-ops that leave state untouched.
     */
    private fun notifyStartResult(result: AsyncResult<Unit, SMError>) {
        startResultCallback?.let { callback ->
            val state = when (result) {
                is AsyncResult.Success -> ServiceState.RUNNING
                is AsyncResult.Failure -> ServiceState.STOPPED
            }
            this.state.value = state
            callback.invoke(result)
            startResultCallback = null
        }
    }
    // </editor-fold>

    // </editor-fold>
}
