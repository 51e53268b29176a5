/*
 * Groups fixed UUIDs for one GATT service: the service UUID itself and five characteristic UUIDs.
 * Each characteristic UUID is wrapped in a GattCharacteristicUuid together with this service UUID,
 * so callers get both from one value.
 */
package com.galvemex.mobilecore.bluetooth.gatt

import java.util.UUID

@Suppress("unused", "MemberVisibilityCanBePrivate")
object FrogService {

    /**
     * Must stay declared above the characteristic properties, since each one passes it in and
     * object properties initialise in declaration order.
     */
    internal val uuid = UUID.fromString("d099cd20-b2ea-11e5-bf01-0002a5d5c51b")

    val txCreditsCharacteristic =
            GattCharacteristicUuid(
                    UUID.fromString("43802b40-b2eb-11e5-b6c5-0002a5d5c51b"),
                    uuid
            )
    val rxCreditsCharacteristic =
            GattCharacteristicUuid(
                    UUID.fromString("2c1b1820-b2eb-11e5-8f66-0002a5d5c51b"),
                    uuid
            )
    val txDataCharacteristic =
            GattCharacteristicUuid(
                    UUID.fromString("2016ec20-b2eb-11e5-a307-0002a5d5c51b"),
                    uuid
            )
    val rxDataCharacteristic =
            GattCharacteristicUuid(
                    UUID.fromString("388706a0-b2eb-11e5-a790-0002a5d5c51b"),
                    uuid
            )
    val forceEncryptionCharacteristic =
            GattCharacteristicUuid(
                    UUID.fromString("48facb60-c0d9-11e5-b34c-0002a5d5c51b"),
                    uuid
            )

    /**
     * Prints only the service UUID instead of the default object name.
     */
    override fun toString(): String {
        return uuid.toString()
    }
}
