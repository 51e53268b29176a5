package com.galvemex.mobilecore.bluetooth.gatt

/**
 * The stack refused to switch notifications of the characteristic on or off.
 */
class GattNotificationCharacteristicEnablingError(val gattCharacteristicUuid: GattCharacteristicUuid) : GattError(
    message = "Cannot change notifications of characteristic ${gattCharacteristicUuid.uuid}"
)
