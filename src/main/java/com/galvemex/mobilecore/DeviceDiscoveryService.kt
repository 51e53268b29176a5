package com.galvemex.mobilecore

import java.util.ArrayList

/**
 * Service which handles the discovery of devices.
 */
interface DeviceDiscoveryService {

    /**
     * Starts scanning for devices.
     * If discovery or pairing is already in progress, the registered observers are notified
     * that discovery failed.
     * @param listener A listener callback class.
     */
    fun start(listener: DiscoveredDeviceListener)

    /**
     * Stops discovery.
     */
    fun stop()

    /**
     * Checks if discovery is running.
     * @return True if discovery is running. False otherwise.
     */
    fun isDiscoveryRunning(): Boolean

    /**
     * Checks whether two discovered devices form a binaural system.
     * @param resultA First discovery result to compare
     * @param resultB Second discovery result to compare
     * @return true if the devices are part of a binaural system; otherwise false.
     */
    fun isBinauralSystem(resultA: DiscoveredDevice, resultB: DiscoveredDevice): Boolean

    /**
     * A whitelist of Bluetooth device names that should be matched against.
     * @param discoveryBluetoothNameWhitelist A list of Bluetooth device names
     */
    fun setDiscoveryBluetoothNameWhitelist(discoveryBluetoothNameWhitelist: ArrayList<String>)

    /**
     * Register an observer to be notified of the changes in the discovery state (on/off).
     * @param observer The observer to register
     */
    fun registerObserver(observer: DiscoveryStateObserver)

    /**
     * Deregisters an observer that was previously registered.
     * @param observer The observer to deregister
     */
    fun unregisterObserver(observer: DiscoveryStateObserver)

    /** Callback for discovered device events. */
    interface DiscoveredDeviceListener {
        // All three callbacks run only while this listener is the one passed to the latest
        // successful start.
        fun onDeviceDiscovered(result: DiscoveredDevice)
        fun onDeviceDisappeared(result: DiscoveredDevice)
        fun onDeviceButtonPressed(result: DiscoveredDevice)
    }

    /** Observer for discovery state changes. */
    interface DiscoveryStateObserver {
        /**
         * This reports true after a start is accepted. It reports false after stop, or after a
         * failure that ends a running discovery.
         */
        fun onDiscoveryStateChanged(isDiscoveryRunning: Boolean)
        /**
         * When start is rejected, the reason is DiscoveryInProgress or PairingInProgress and no
         * state change follows.
         */
        fun onDiscoveryFailed(reason: DiscoveryFailedReason)
    }
}
