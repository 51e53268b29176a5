/*
 * Runs device discovery as one shared instance. start and stop queue their work on the
 * controller's handler through asyncCond, and discovery counts as running exactly while the
 * controller holds a discovered-device listener. start refuses when discovery or pairing is
 * already active and reports the reason to every registered state observer; otherwise it stores
 * the listener, clears the device map, announces the running state and asks the bridge to begin.
 * stop and onDiscoveryFailed clear the listener and announce the stopped state. get must create
 * the instance, since it alone sets the controller.
 */
package com.galvemex.mobilecore

import com.galvemex.mobileapps.mobilecore.*
import com.galvemex.mobilecore.extensions.asyncCond
import com.galvemex.mobilecore.extensions.syncCond
import com.galvemex.mobilecore.DeviceDiscoveryService.DiscoveryStateObserver

import java.util.ArrayList
import java.util.HashMap

public class DeviceDiscoveryServiceImpl : DeviceDiscoveryService {

    companion object {
        /**
         * Cleared by dispose, so the next get builds a fresh instance.
         */
        var instance: DeviceDiscoveryServiceImpl? = null;
        
        internal fun get(
            mobileCoreController: MobileCoreController,
            logService: LogService
        ): DeviceDiscoveryServiceImpl {
            // The controller is bound only when the instance is first created; later calls return
            // the cached instance and ignore the arguments they pass.
            return instance ?: DeviceDiscoveryServiceImpl(logService).also {
                instance = it
                it.mobileCoreController = mobileCoreController
            }
        }
    }
    
    constructor(logService: LogService) {
        this.logService = logService
    }

    /**
     * Set only by get; an instance built directly through the constructor throws
     * UninitializedPropertyAccessException in the first method that reads it.
     */
    private lateinit var mobileCoreController: MobileCoreController
    private val logService: LogService

    private val TAG = "DiscoveryService"
    /**
     * Holds each observer at most once, because registerObserver checks contains before adding.
     */
    private var discoveryStateObservers: MutableList<DiscoveryStateObserver> = ArrayList()

    /**
     * Emptied at each successful start and at dispose, so entries never carry over into a new
     * discovery session.
     */
    internal var discoveredDevicesMap = HashMap<DiscoveredDevice, MCDiscoveredDevice>()

    override fun isDiscoveryRunning(): Boolean {
        // A non-null listener on the controller is the only running flag; start sets it, and stop
        // and onDiscoveryFailed set it back to null.
        return mobileCoreController.handler.syncCond { mobileCoreController.discoveredDeviceListener != null }
    }

    override fun setDiscoveryBluetoothNameWhitelist(discoveryBluetoothNameWhitelist: ArrayList<String>) {
        mobileCoreController.mcBridge.setDiscoveryBluetoothNameWhitelist(discoveryBluetoothNameWhitelist)
    }

    override fun start(listener: DeviceDiscoveryService.DiscoveredDeviceListener) {
        mobileCoreController.handler.asyncCond({
            if (isDiscoveryRunning()) {
                logService.error(TAG, "Discovery already in progress.")
                for (observer in discoveryStateObservers) {
                    observer.onDiscoveryFailed(DiscoveryFailedReason.DiscoveryInProgress)
                }
                return@asyncCond
            }

            if (mobileCoreController.pairingService.isPairingInProcess()) {
                logService.error(TAG, "Pairing is in progress.")
                for (observer in discoveryStateObservers) {
                    observer.onDiscoveryFailed(DiscoveryFailedReason.PairingInProgress)
                }
                return@asyncCond
            }

            // Setting the listener first makes isDiscoveryRunning true before the bridge starts,
            // so a second start queued later is rejected with DiscoveryInProgress.
            mobileCoreController.discoveredDeviceListener = listener
            discoveredDevicesMap.clear()

            for (observer in discoveryStateObservers) {
                observer.onDiscoveryStateChanged(true)
            }

            mobileCoreController.mcBridge.startDiscovery()

        })
    }

    override fun stop() {
        mobileCoreController.handler.asyncCond({
            // Calling stop when discovery is not running does nothing: no observer is notified and
            // the bridge is not called.
            if (!isDiscoveryRunning()) return@asyncCond

            mobileCoreController.discoveredDeviceListener = null
            for (observer in discoveryStateObservers) {
                observer.onDiscoveryStateChanged(false)
            }

            mobileCoreController.mcBridge.stopDiscovery()
        })
    }

    /**
     * Group ids decide only when both are non-null and non-zero. Otherwise only A's contra serial is matched
     * against B's serial, so swapping the arguments can change the result.
     */
    override fun isBinauralSystem(resultA: DiscoveredDevice, resultB: DiscoveredDevice): Boolean {
        // Binaural system can't be the same device.
        if (resultA.descriptor.serialNumber == resultB.descriptor.serialNumber)
            // Equal serials mean the same device, so the result is false even when the group ids
            // match.
            return false

        // Check first if the binaural group id is assigned.
        if (resultA.descriptor.binauralGroupId != null && resultB.descriptor.binauralGroupId != null &&
            resultA.descriptor.binauralGroupId != 0 && resultB.descriptor.binauralGroupId != 0)
        {
            // Id zero means there is no binaural group assigned.
            return resultA.descriptor.binauralGroupId == resultB.descriptor.binauralGroupId &&
                    resultA.descriptor.binauralGroupId != 0
        }

        // Binaural group id was not assigned to both devices. Falling back to the contra serial number check.
        if (resultA.descriptor.contraSerialNumber == null || resultB.descriptor.contraSerialNumber == null)
            // A null contra serial on B also gives false, even though B's contra is never
            // compared: A with contra S2 and B with serial S2 but a null contra returns false.
            return false

        // For example, A with serial S1 and contra S2 paired with B with serial S2 and contra S9
        // returns true, while the swapped call returns false because S9 is not S1.
        return resultA.descriptor.contraSerialNumber == resultB.descriptor.serialNumber
    }

    override fun registerObserver(observer: DeviceDiscoveryService.DiscoveryStateObserver) {
        if (!discoveryStateObservers.contains(observer))
            discoveryStateObservers.add(observer)
    }

    override fun unregisterObserver(observer: DeviceDiscoveryService.DiscoveryStateObserver) {
        discoveryStateObservers.remove(observer)
    }


    /**
     * Unlike stop, this runs directly in the calling thread, does not check whether discovery was
     * running and does not call the bridge; observers receive the failure reason before the
     * stopped state.
     */
    fun onDiscoveryFailed(reason: DiscoveryFailedReason) {
        mobileCoreController.discoveredDeviceListener = null
        for (observer in discoveryStateObservers) {
            observer.onDiscoveryFailed(reason)
        }

        for (observer in discoveryStateObservers) {
            observer.onDiscoveryStateChanged(false)
        }
    }

    fun dispose() {
        // stop goes through the handler's asyncCond, while the clears below run directly in this
        // call.
        stop()
        discoveryStateObservers.clear()
        discoveredDevicesMap.clear()
        // Dropping the cached instance makes the next get create a new service bound to the
        // controller passed to it.
        instance = null;
    }

}
