/*
 * A GattError whose message names both the missing characteristic UUID and the service UUID it was
 * sought in.
 */
package com.galvemex.mobilecore.bluetooth.gatt

data class GattCharacteristicNotFoundError (
        internal val gattCharacteristicUuid: GattCharacteristicUuid
) : GattError(
        message = "Characteristic ${gattCharacteristicUuid.uuid} not found in " +
                "Service ${gattCharacteristicUuid.serviceUuid}")
