/*
 * Dagger assisted factory that builds a WatchGattCallback for a scope and logger the caller
 * supplies.
 */
package com.galvemex.mobilecore.bluetooth.gatt

import com.galvemex.mobilecore.bluetooth.BluetoothLogger
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope

@AssistedFactory
interface WatchGattCallbackFactory {
    fun create(scope: CoroutineScope, logger: BluetoothLogger): WatchGattCallback
}
