/*
 * Keeps a single discovery service that starts and stops a device scan through the core's bridge
 * and tells registered observers of each change. Whether a scan is running is not stored here: it
 * is read from whether the core currently holds a discovery listener, which start sets and stop
 * clears. Every entry point except isBinauralSystem and the observer methods must be called on the
 * core's main looper thread. The instance is created once through the companion get, which also
 * binds it to its core.
 */
package com.galvemex.mobilecore.internal

import com.galvemex.mobileapps.mobilecore.*
import com.galvemex.mobileapps.mobilecore.MCDiscoveredDevice
import com.galvemex.mobilecore.DeviceDiscoveryService
import com.galvemex.mobilecore.DiscoveredDevice
import com.galvemex.mobilecore.MobileCore

internal class DeviceDiscoveryServiceImpl : DeviceDiscoveryService {
    private lateinit var mobileCore: MobileCore

    internal var discoveryStateObservers: MutableList<DiscoveryStateObserver> = mutableListOf()

    /**
     * Cleared at the start of every scan, so entries never carry over from an earlier scan.
     */
    var discoveredDevicesMap : HashMap<DiscoveredDevice, MCDiscoveredDevice> = hashMapOf()

    override val isDiscoveryRunning: Boolean
        get() {
            // Throws AssertionError when called off the main looper thread, just as start and stop
            // do.
            if (!mobileCore.mainHandler.looper.isCurrentThread) throw AssertionError()
            return mobileCore.discoveryListener != null
        }

    override fun start(listener: DeviceDiscoveryService.DiscoveredDeviceListener) {
        if (!mobileCore.mainHandler.looper.isCurrentThread) throw AssertionError()

        when {
            isDiscoveryRunning -> throw IllegalStateException("already scanning")
            // A scan cannot start while a scan is already running or pairing is in process.
            mobileCore.pairingService.isPairingInProcess -> throw IllegalStateException("Pairing is in process")
        }

        mobileCore.discoveryListener = listener
        this.discoveredDevicesMap.clear()

        // The listener is set before observers are told, so isDiscoveryRunning already reads true
        // inside their callbacks.
        for (observer in discoveryStateObservers) observer.onDiscoveryStateChanged(true)

        mobileCore.bridge.startDiscovery()
    }

    override fun stop() {
        if (!mobileCore.mainHandler.looper.isCurrentThread) throw AssertionError()

        if (!isDiscoveryRunning) throw IllegalStateException("not scanning")

        // Observers are told before the listener is cleared, so isDiscoveryRunning still reads
        // true inside their callbacks.
        for (observer in discoveryStateObservers) observer.onDiscoveryStateChanged(false)

        mobileCore.discoveryListener = null
        mobileCore.bridge.stopDiscovery()
    }

    override fun isBinauralSystem(resultA: DiscoveredDevice, resultB: DiscoveredDevice): Boolean {
        val serialNumberA = resultA.descriptor.serialNumber
        val serialNumberB = resultB.descriptor.serialNumber

        if (serialNumberA != serialNumberB) {
            if (resultA.descriptor.binauralGroupId != null && resultB.descriptor.binauralGroupId != null) {
                // Group ids win when both are present. For example, serials "X" and "Y" with group
                // ids 5 and 5 give true, but group ids 0 and 0 give false.
                return resultA.descriptor.binauralGroupId == resultB.descriptor.binauralGroupId && resultA.descriptor.binauralGroupId != 0
            } else if (resultA.descriptor.contraSerialNumber != null && resultB.descriptor.contraSerialNumber != null) {
                // Only A's contra serial is compared, against B's serial, though B's contra serial
                // must also be non-null to reach this check.
                return resultA.descriptor.contraSerialNumber == resultB.descriptor.serialNumber
            }
        }

        return false
    }

    override fun registerObserver(observer: DeviceDiscoveryService.DiscoveryStateObserver) {
        // Adding the same observer twice has no effect, so each observer is called once per
        // change.
        if (!discoveryStateObservers.contains(observer)) discoveryStateObservers.add(observer)
    }

    override fun unregisterObserver(observer: DeviceDiscoveryService.DiscoveryStateObserver) {
        discoveryStateObservers.remove(observer)
    }

    companion object {
        var instance: DeviceDiscoveryServiceImpl? = null

        operator fun get(mobileCore: MobileCore): DeviceDiscoveryServiceImpl {
            // Only the first call sets the core, and later calls return the same instance whatever
            // core they pass.
            if (instance == null) {
                instance =
                    DeviceDiscoveryServiceImpl()
                instance!!.mobileCore = mobileCore
            }
            return instance as DeviceDiscoveryServiceImpl
        }
    }

}
