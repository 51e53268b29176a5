/*
 * getAdapterState looks the adapter up through BluetoothManager on every call, and initialize
 * swaps the state receiver under exclusiveLock, so at most one receiver is registered per instance
 * at a time.
 */
package com.galvemex.mobilecore

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.galvemex.mobileapps.deviceabstractionhardware.BluetoothAdapterState

/**
 * [BluetoothStackAdapter] over the Android Bluetooth adapter. While a callback is set, a receiver
 * of ACTION_STATE_CHANGED reports each change between enabled and disabled. exclusiveLock is the
 * lock the Bluetooth work of MobileCore shares.
 */
class BluetoothStackAdapterImpl(
    private val logService: LogService,
    private val context: Context,
    internal val exclusiveLock: Any
) : com.galvemex.mobileapps.deviceabstractionhardware.BluetoothStackAdapter(), BluetoothStackAdapter {

    private var callback: BluetoothAdapterCallback? = null
    private var receiver: BroadcastReceiver? = null

    /**
     * Not cached; null when the Bluetooth service or adapter is missing, which getAdapterState
     * reports as DISABLED.
     */
    private val adapter: BluetoothAdapter?
        get() = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter

    override fun getAdapterState(): BluetoothAdapterState =
        if (adapter?.isEnabled == true) BluetoothAdapterState.ENABLED else BluetoothAdapterState.DISABLED

    override fun initialize(callback: BluetoothAdapterCallback?) {
        synchronized(exclusiveLock) {
            // Unregistering the old receiver first keeps a repeated initialize from leaving two
            // registered; clearing it before the null check means initialize(null) leaves none.
            receiver?.let { context.unregisterReceiver(it) }
            receiver = null
            this.callback = callback
            if (callback == null) return
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // A missing extra defaults to STATE_OFF, which reads as DISABLED.
                    val oldState = toState(intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF))
                    val newState = toState(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
                    // toState folds the transition states into DISABLED, so OFF -> TURNING_ON
                    // reads DISABLED -> DISABLED and is not reported, while TURNING_ON -> ON is
                    // reported as DISABLED -> ENABLED.
                    if (oldState != newState) {
                        logService.info(TAG, "Bluetooth adapter $oldState -> $newState")
                        this@BluetoothStackAdapterImpl.callback?.onBluetoothAdapterStateChanged(oldState, newState)
                    }
                }
            }
            context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        }
    }

    /**
     * Only STATE_ON maps to ENABLED.
     */
    private fun toState(state: Int) =
        if (state == BluetoothAdapter.STATE_ON) BluetoothAdapterState.ENABLED else BluetoothAdapterState.DISABLED

    companion object {
        private const val TAG = "BluetoothStackAdapter"
    }
}
