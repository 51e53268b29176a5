/*
 * Connects a device by delegating to its gattDevice.
 */
package com.galvemex.mobilecore.bluetooth

internal suspend fun GalvemexBluetoothDevice.connectGatt() =
    gattDevice.connect()
