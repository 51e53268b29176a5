package com.galvemex.mobilecore.device

import android.bluetooth.BluetoothDevice
import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilecore.device.infodb.InfoCollection
import com.galvemex.mobilecore.device.sam.cache.SamCacheSnapshot
import dagger.assisted.AssistedFactory

/**
 * Dagger generates this factory; all four arguments are supplied per call, not from the graph.
 */
@AssistedFactory
interface DeviceFactory {
    fun create(
        storableDevice: StorableDevice,
        bluetoothDevice: BluetoothDevice,
        infoCollection: InfoCollection,
        samCacheSnapshot: SamCacheSnapshot,
    ): DeviceImpl
}
