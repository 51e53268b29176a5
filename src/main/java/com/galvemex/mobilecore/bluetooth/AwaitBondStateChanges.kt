/*
 * Streams bond state changes from a broadcast receiver into a producer channel.
 */
package com.galvemex.mobilecore.bluetooth

import android.bluetooth.BluetoothDevice
import android.content.IntentFilter
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Int>.awaitBondStateChanges(device: GalvemexBluetoothDevice) {
    val bondReceiver =
        device.createBondStateReceiver { trySend(it) }

    device.context.registerReceiver(
        bondReceiver,
        IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED),
    )

    // Suspends until the channel is closed or cancelled, then unregisters the receiver.
    awaitClose {
        device.context.unregisterReceiver(bondReceiver)
    }
}
