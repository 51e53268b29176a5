package com.galvemex.mobilecore

import com.galvemex.mobileapps.deviceabstractionhardware.BluetoothAdapterState

/**
 * State of the phone's Bluetooth adapter, for MobileCore and the native library.
 */
interface BluetoothStackAdapter {
    fun getAdapterState(): BluetoothAdapterState

    /**
     * Sets the callback told of adapter state changes; null stops the reports.
     */
    fun initialize(callback: BluetoothAdapterCallback?)
}

interface BluetoothAdapterCallback {
    fun onBluetoothAdapterStateChanged(oldState: BluetoothAdapterState?, newState: BluetoothAdapterState?)
}
