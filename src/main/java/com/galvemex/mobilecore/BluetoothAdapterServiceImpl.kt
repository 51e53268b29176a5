/*
 * Relays Bluetooth adapter state changes to registered observers as a simple enabled flag. The
 * stack adapter receives this object as its callback when the first observer registers, and null
 * when the last one leaves. isEnabled asks the adapter directly on each read. One shared instance
 * comes from get, which sets the adapter, so get must precede any other call.
 */
package com.galvemex.mobilecore

import com.galvemex.mobileapps.deviceabstractionhardware.BluetoothAdapterState

/**
 * @suppress
 */
class BluetoothAdapterServiceImpl : BluetoothAdapterService, BluetoothAdapterCallback {

    private val observers: ArrayList<BluetoothAdapterService.Observer> = ArrayList()
    private lateinit var bluetoothStackAdapter: BluetoothStackAdapter
    internal val btAdapterLock = Object()

    override val isEnabled: Boolean
        get() = bluetoothStackAdapter.getAdapterState() == BluetoothAdapterState.ENABLED

    override fun registerObserver(observer: BluetoothAdapterService.Observer) {
        synchronized(btAdapterLock) {
            if (!observers.contains(observer)) {
                observers.add(observer)
                if (observers.size == 1){
                    bluetoothStackAdapter.initialize(this)
                }
            }
        }
    }

    override fun unregisterObserver(observer: BluetoothAdapterService.Observer) {
        synchronized(btAdapterLock) {
            if (observers.contains(observer)) {
                observers.remove(observer)
                if (observers.size == 0){
                    bluetoothStackAdapter.initialize(null)
                }
            }
        }
    }

    override fun onBluetoothAdapterStateChanged(oldState: BluetoothAdapterState?,
                                                newState: BluetoothAdapterState?) {
        // Any new state other than ENABLED, including null, is reported as false.
        val isEnabled = newState == BluetoothAdapterState.ENABLED
        // The loop runs over a copy taken under the lock, so callbacks run outside btAdapterLock
        // and may register or unregister without disturbing this iteration.
        for (o in synchronized(btAdapterLock) { ArrayList(observers) }) {
            o.onBluetoothAdapterStateChanged(isEnabled)
        }
    }

    fun dispose(){
        observers.clear()
        instance = null
    }

    companion object {
        var instance: BluetoothAdapterServiceImpl? = null

        /**
         * Later calls return the existing instance and ignore the adapter argument.
         */
        fun get(adapter: BluetoothStackAdapter) : BluetoothAdapterServiceImpl {
            instance = if (instance == null) {
                BluetoothAdapterServiceImpl().apply { this.bluetoothStackAdapter = adapter }
            } else {
                instance!!
            }
            return instance!!
        }
    }
}
