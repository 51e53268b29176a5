package com.galvemex.mobilecore.bluetooth.gatt

import android.bluetooth.BluetoothGattDescriptor

/**
 * The characteristic has no client characteristic configuration descriptor; the descriptors it has
 * are listed in the message.
 */
class GattNotificationDescriptorNonExistentError(
    val gattCharacteristicUuid: GattCharacteristicUuid,
    val descriptors: List<BluetoothGattDescriptor>,
) : GattError(
    message = "Characteristic ${gattCharacteristicUuid.uuid} has no notification descriptor " +
            "(descriptors: ${descriptors.joinToString { it.uuid.toString() }})"
)
