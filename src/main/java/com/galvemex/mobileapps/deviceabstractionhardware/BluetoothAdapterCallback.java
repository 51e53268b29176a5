package com.galvemex.mobileapps.deviceabstractionhardware;

/**
 * Told by the BluetoothStackAdapter about each change of the adapter's state.
 */
public abstract class BluetoothAdapterCallback {
    public abstract void onBluetoothAdapterStateChanged(BluetoothAdapterState oldState, BluetoothAdapterState newState);
}
