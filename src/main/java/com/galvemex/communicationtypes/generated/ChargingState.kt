/*
 * Maps the wire codes 0 and 1 to charging states; createFromValue scans values() for the matching
 * code and throws NoSuchElementException for any other code.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ChargingState(val value: Short) {
    @SerialName(value = "0") CHARGING(0),
    @SerialName(value = "1") DISCHARGING(1);
            
    companion object {
        fun createFromValue(value: Short)
            = ChargingState.values().first { it.value == value }
        fun createFromValues(values: Array<Short>) = values.map { createFromValue(it) }.toTypedArray()
    }
}
