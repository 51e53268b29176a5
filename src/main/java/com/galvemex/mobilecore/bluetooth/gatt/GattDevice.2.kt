package com.galvemex.mobilecore.bluetooth.gatt

import android.bluetooth.BluetoothGattCharacteristic
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

/**
 * Suspends until the first event of type T that passes customCheck; a null check accepts the first
 * T. If the flow completes with no match, first() throws NoSuchElementException.
 */
private suspend inline fun <reified T : GattEvent> Flow<GattEvent>.waitForEvent(crossinline customCheck: ((T) -> Boolean)? = null): T =
    filterIsInstance<T>().first { customCheck?.invoke(it) ?: true }

internal val BluetoothGattCharacteristic.isReadable: Boolean
    get() = this.containsProperty(BluetoothGattCharacteristic.PROPERTY_READ)

private val BluetoothGattCharacteristic.isWritable: Boolean
    get() = this.containsProperty(BluetoothGattCharacteristic.PROPERTY_WRITE)

private val BluetoothGattCharacteristic.isWritableWithoutResponse: Boolean
    get() = this.containsProperty(BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)

/**
 * Write-without-response wins when both write properties are set. Null means the characteristic
 * cannot be written at all.
 */
internal val BluetoothGattCharacteristic.preferredWriteTypeSupported: Int?
    get() = when {
        isWritableWithoutResponse -> BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        isWritable -> BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        else -> null
    }

internal val BluetoothGattCharacteristic.isNotifiable: Boolean
    get() = this.containsProperty(BluetoothGattCharacteristic.PROPERTY_NOTIFY)

internal val BluetoothGattCharacteristic.isIndicatable: Boolean
    get() = this.containsProperty(BluetoothGattCharacteristic.PROPERTY_INDICATE)

/**
 * properties is a bitmask, so this is true when any bit of property is set.
 */
private fun BluetoothGattCharacteristic.containsProperty(property: Int): Boolean =
    (this.properties and property) != 0
