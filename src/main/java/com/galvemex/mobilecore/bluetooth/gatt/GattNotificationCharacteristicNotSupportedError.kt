package com.galvemex.mobilecore.bluetooth.gatt

/**
 * The characteristic supports neither notification nor indication.
 */
class GattNotificationCharacteristicNotSupportedError(val gattCharacteristicUuid: GattCharacteristicUuid) : GattError(
    message = "Characteristic ${gattCharacteristicUuid.uuid} supports neither notifications nor indications"
)
