/*
 * Exposes the platform SDK level, manufacturer and GATT descriptor enable and disable values as
 * companion properties, read once when the companion is first initialized.
 */
package com.galvemex.mobilecore.utils

import android.bluetooth.BluetoothGattDescriptor
import android.os.Build

internal class AndroidConstantsProvider {
    companion object {

        val SDK_INT: Int = Build.VERSION.SDK_INT

        val MANUFACTURER: String = Build.MANUFACTURER

        val DISABLE_NOTIFICATION_VALUE: ByteArray = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE

        val ENABLE_INDICATION_VALUE: ByteArray = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE

        val ENABLE_NOTIFICATION_VALUE: ByteArray = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
    }
}
