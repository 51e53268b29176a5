/*
 * Dagger assisted factory that builds a BluetoothLogger for a given device id.
 */
package com.galvemex.mobilecore.bluetooth

import dagger.assisted.AssistedFactory

@AssistedFactory
interface BluetoothLoggerFactory {
    fun create(deviceId: String): BluetoothLogger
}
