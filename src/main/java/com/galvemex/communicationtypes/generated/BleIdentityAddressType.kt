/*
 * Lists the two identity address types, each with a Short code that is also its serialized string
 * name, and looks constants up by code.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BleIdentityAddressType(val value: Short) {
    @SerialName("0")
    PUBLIC(0),
    @SerialName("1")
    RANDOM(1),
    ;

    companion object {
        fun createFromValue(value: Short): BleIdentityAddressType {
            // An unknown code such as 2 throws NoSuchElementException.
            return BleIdentityAddressType.values().first { it.value == value }
        }
        
        fun createFromValues(values: Array<Short>): Array<BleIdentityAddressType> {
            return values.map { createFromValue(it) }.toTypedArray()
        }
    }
}
