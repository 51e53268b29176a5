package com.galvemex.mobileapps.deviceabstractionhardware;

/**
 * The phone's Bluetooth stack as the native core sees it; handed to the core when a bridge is
 * created.
 */
public abstract class BluetoothStackAdapter {
    public abstract BluetoothAdapterState getAdapterState();
}
