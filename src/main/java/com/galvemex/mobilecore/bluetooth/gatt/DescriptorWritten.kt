/*
 * A GattEvent holding a written descriptor and its status code.
 */
package com.galvemex.mobilecore.bluetooth.gatt

import android.bluetooth.BluetoothGattDescriptor

data class DescriptorWritten(
    val descriptor: BluetoothGattDescriptor,
    val status: Int): GattEvent()
