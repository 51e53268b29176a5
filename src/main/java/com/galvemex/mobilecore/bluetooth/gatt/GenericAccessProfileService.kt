/*
 * Holds the generic access profile service UUID and its device-name characteristic, which is tied
 * to that service UUID.
 */
package com.galvemex.mobilecore.bluetooth.gatt

import java.util.UUID

internal object GenericAccessProfileService {
    internal val uuid: UUID = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb")

    val deviceNameCharacteristic = GattCharacteristicUuid(UUID.fromString("00002A00-0000-1000-8000-00805f9b34fb"), uuid)

    override fun toString(): String = uuid.toString()
}
