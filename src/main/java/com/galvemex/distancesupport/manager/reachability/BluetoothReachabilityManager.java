package com.galvemex.distancesupport.manager.reachability;

/**
 * Enables listening to changes in the Bluetooth reachability of the Android phone.
 */
public interface BluetoothReachabilityManager {

    /**
     * Returns the reachability at registration, so the listener starts from a known state before
     * the first change.
     */
    Inititalisation addListener(BluetoothReachabilityListener listener);

    void setBluetoothEnabled(boolean bluetoothOn);

    void bluetoothReachabilityDidChangeOnBackground();

    class Inititalisation {
        /**
         * True iff Bluetooth is reachable.
         */
        public boolean reachability;
    }
}
