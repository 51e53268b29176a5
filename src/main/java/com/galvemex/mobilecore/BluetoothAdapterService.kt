/*
 * Exposes whether Bluetooth is enabled, plus observer registration for changes of that flag.
 */
package com.galvemex.mobilecore

interface BluetoothAdapterService {

    interface Observer {
        fun onBluetoothAdapterStateChanged(isEnabled: Boolean)
    }

    val isEnabled: Boolean

    fun registerObserver(observer: Observer)

    fun unregisterObserver(observer: Observer)
}
