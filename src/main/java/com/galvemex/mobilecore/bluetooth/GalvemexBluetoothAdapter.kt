package com.galvemex.mobilecore.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn

/**
 * The phone's Bluetooth adapter: whether it is on, its state as it changes, and its LE scanner.
 */
class GalvemexBluetoothAdapter @Inject constructor(
    private val context: Context,
    private val bluetoothAdapter: BluetoothAdapter?,
    scope: CoroutineScope,
) {
    val isEnabled: Boolean
        get() = bluetoothAdapter?.isEnabled == true

    /**
     * Null while the adapter is off or the phone has none.
     */
    val scanner: BluetoothLeScanner?
        get() = bluetoothAdapter?.bluetoothLeScanner

    /**
     * Follows the adapter's state broadcasts, starting from its current state.
     */
    val state: StateFlow<BluetoothAdapterState> = callbackFlow {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                trySend(BluetoothAdapterState.from(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)))
            }
        }
        context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        awaitClose { context.unregisterReceiver(receiver) }
    }.stateIn(scope, SharingStarted.Eagerly, BluetoothAdapterState.from(bluetoothAdapter?.state ?: BluetoothAdapter.STATE_OFF))
}
