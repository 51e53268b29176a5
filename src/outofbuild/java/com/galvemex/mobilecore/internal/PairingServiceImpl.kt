package com.galvemex.mobilecore.internal

import com.galvemex.mobileapps.mobilecore.*
import android.os.Looper

import com.galvemex.mobileapps.mobilecore.MCDiscoveredDevice
import com.galvemex.mobilecore.DiscoveredDevice
import com.galvemex.mobilecore.MobileCore
import com.galvemex.mobilecore.PairingService

class PairingServiceImpl : PairingService {

    //region Singleton accessor
    private lateinit var mobileCore: MobileCore

    companion object {
        var instance: PairingServiceImpl? = null
        /**
         * Only the first call creates the instance and stores its MobileCore; later calls ignore
         * the argument and return that same instance.
         */
        fun get(mobileCore: MobileCore): PairingServiceImpl {
            if (instance == null) {
                instance = PairingServiceImpl()
                instance!!.mobileCore = mobileCore
            }
            return instance as PairingServiceImpl
        }
    }
    //endregion
    /**
     * Maps the serial number of a discovered device to its pairing service callback handler.
     * This map is also used to determine is a pairing is in progress.
     */
    internal val pendingPairings = HashMap<String, PairingService.PairingListener>()

    override fun startPairing(
            discoveredDevice: DiscoveredDevice,
            listener: PairingService.PairingListener
    ) {
        // Every public method must run on the main handler's looper thread, because
        // pendingPairings is a plain HashMap with no other synchronization.
        if (!mobileCore.mainHandler.looper.isCurrentThread) throw AssertionError()

        if (mobileCore.deviceDiscoveryService.isDiscoveryRunning()) {
            throw IllegalStateException("still scanning. Plase stop scan before pairing")
        }

        if (pendingPairings.containsKey(discoveredDevice.descriptor.serialNumber)) {
            throw IllegalStateException("paring is already in progress")
        }

        // Registered before the bridge call, so isPairingInProcess reports true while pairing
        // runs. Keys are serial numbers, so only one pairing per serial is allowed.
        this.pendingPairings[discoveredDevice.descriptor.serialNumber] = listener
        // Yields null when the device is not in the discovery map, and that null is passed on to
        // the bridge.
        val mcDiscoveredDevice =
                mobileCore.deviceDiscoveryService.discoveredDevicesMap[discoveredDevice] as MCDiscoveredDevice?
        mobileCore.bridge.pair(mcDiscoveredDevice)
    }

    override fun abortPairing() {
        if (!mobileCore.mainHandler.looper.isCurrentThread) throw AssertionError()

        if (!this.isPairingInProcess()) {
            throw IllegalStateException("No pairing in process")
        }

        // Prevent immediate callback
        mobileCore.bridge.abortCurrentPairingWithoutCallback()
        // The user then gets immediate callback for cancelling the current pairing.
        // The map is copied and cleared before the callbacks, so listeners may start new pairings
        // without the HashMap being changed during iteration.
        val abortedPairings = HashMap(pendingPairings)
        pendingPairings.clear()
        for ((key, value) in abortedPairings) {
            value.onPairingFailed(key, PairingService.PairingFailedReason.Aborted)
        }
    }

    override fun abortPairing(discoveredDevice: DiscoveredDevice) {
        if (!mobileCore.mainHandler.looper.isCurrentThread) throw AssertionError()
        TODO("not implemented")
    }

    override fun isPairingInProcess(): Boolean {
        if (!mobileCore.mainHandler.looper.isCurrentThread) throw AssertionError()
        return !pendingPairings.isEmpty()
    }

    override fun isPairingInProcess(discoveredDevice: DiscoveredDevice): Boolean {
        if (!mobileCore.mainHandler.looper.isCurrentThread) throw AssertionError()
        return pendingPairings.containsKey(discoveredDevice.descriptor.serialNumber)
    }

}
