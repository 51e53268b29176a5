/*
 * Declares a Dagger assisted factory that creates an advertisement processor from a scope, an
 * advertisement flow and a list of allowed names.
 */
package com.galvemex.mobilecore.discovery

import com.galvemex.mobilecore.bluetooth.scan.GalvemexBluetoothAdvertisement
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@AssistedFactory
interface BluetoothAdvertisementProcessorFactory {
    fun create(
        scope: CoroutineScope,
        advertisementFlow: Flow<GalvemexBluetoothAdvertisement>,
        allowNamesList: List<String>
    ): GalvemexBluetoothAdvertisementProcessor
}
