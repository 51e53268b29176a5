package com.galvemex.mobilecore.bluetooth.gatt

import java.util.UUID

/**
 * A GATT characteristic uuid together with the uuid of its parent service.
 */
data class GattCharacteristicUuid(val uuid: UUID, val serviceUuid: UUID) {

    /**
     * Prints only the characteristic uuid; equal-looking values can still differ by serviceUuid.
     */
    override fun toString(): String {
        return uuid.toString()
    }

    fun toFullString(): String {
        return "${getServiceName(serviceUuid)}::${getCharacteristicName(this)}[$uuid]"
    }
}

/**
 * The readable name of this characteristic, as [getCharacteristicName] gives it.
 */
internal fun GattCharacteristicUuid.getCharacteristicName(): String = getCharacteristicName(this)
