package com.galvemex.distancesupport.manager.reachability;

/**
 * Receive notifications of changes in the reachability of Bluetooth adapter for Android phone.
 */
public interface BluetoothReachabilityListener {

    /**
     * Being triggered when a change in the bluetooth reachability occurs.
     *
     * @param isReachable true, if Android Bluetooth adapter is reachable. otherwise false
     * @param reasonKey   unavailable, if GATT is not supported at all by Android OS
     *                    disabled, if Bluetooth Adapter is turned off via System Settings
     *                    iBeaconOnly, if Bluetooth Adapter has been disabled by user
     *                    lePermissionDenied, if permission is denied
     *                    leLocationPermissionRequired, if location permission is required
     *                    leLocationServiceDisabled, if location service is disabled
     */
    void didChangeBluetoothReachability(boolean isReachable, String reasonKey);

}
