/*
 * Dagger assisted factory that builds a WatchScanCallback bound to one scan's producer scope.
 */
package com.galvemex.mobilecore.bluetooth.scan

import dagger.assisted.AssistedFactory
import kotlinx.coroutines.channels.ProducerScope

@AssistedFactory
interface WatchScanCallbackFactory {
    fun create(producerScope: ProducerScope<GalvemexBluetoothAdvertisement>): WatchScanCallback
}
