/*
 * Shares Bluetooth adapter state with registered observers, reducing each stack state change to a
 * single enabled flag. The stack adapter gets this object as its callback when the first observer
 * registers, and a null callback when the last one leaves. The observer list is guarded by
 * btAdapterLock. The stack adapter is assigned only in get, so an instance made any other way
 * throws on isEnabled or on registration.
 */
package com.galvemex.mobilecore.internal

import com.galvemex.mobileapps.deviceabstractionhardware.BluetoothAdapterCallback
import com.galvemex.mobileapps.deviceabstractionhardware.BluetoothAdapterState
import com.galvemex.mobileapps.deviceabstractionhardware.BluetoothStackAdapter
import com.galvemex.mobilecore.BluetoothAdapterService

class BluetoothAdapterServiceImpl : BluetoothAdapterCallback(), BluetoothAdapterService
{
    private lateinit var bluetoothStackAdapter: BluetoothStackAdapter
    private val observers = arrayListOf<BluetoothAdapterService.Observer>()
    internal val btAdapterLock = Any()

    override val isEnabled: Boolean
        get() = bluetoothStackAdapter.adapterState == BluetoothAdapterState.ENABLED

    override fun registerObserver(observer: BluetoothAdapterService.Observer) {
        synchronized(btAdapterLock) {
            // A duplicate registration is ignored, so the stack is initialized only when the count
            // goes from zero to one.
            if (!observers.contains(observer)) {
                observers.add(observer)

                if (observers.size == 1) {
                    bluetoothStackAdapter.initialize(this, null)
                }
            }
        }
    }


    override fun unregisterObserver(observer: BluetoothAdapterService.Observer) {
        synchronized(btAdapterLock) {
            if (observers.contains(observer)) {
                observers.remove(observer)

                // The stack adapter is initialized with nulls only when the count drops to zero;
                // removing an unknown observer does nothing.
                if (observers.size == 0) {
                    bluetoothStackAdapter.initialize(null, null)
                }
            }
        }
    }

    // Observers are copied under the lock and called outside it, so a callback can register or
    // unregister. oldState is ignored, and a null newState counts as disabled.
    override fun onBluetoothAdapterStateChanged(oldState: BluetoothAdapterState?, newState: BluetoothAdapterState?) =
        synchronized(btAdapterLock) { observers.toList() }.forEach { it.onBluetoothAdapterStateChanged(newState == BluetoothAdapterState.ENABLED) }

    companion object
    {
        var instance: BluetoothAdapterServiceImpl? = null

        // The adapter is used only on the first call. Later calls return the existing instance and
        // ignore their argument.
        fun get(adapter: BluetoothStackAdapter): BluetoothAdapterServiceImpl
        {
            if (instance == null) {
                instance =
                    BluetoothAdapterServiceImpl()
                instance!!.bluetoothStackAdapter = adapter
            }
            return instance as BluetoothAdapterServiceImpl
        }
    }
}
