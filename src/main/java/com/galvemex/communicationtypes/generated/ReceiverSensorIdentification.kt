/*
 * Maps numeric codes to enum entries, and the SerialName values make kotlinx serialization use
 * those same codes as strings.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ReceiverSensorIdentification(val value: Short) {
    @SerialName("0") SI1143_KX127(0),
    @SerialName("1") SI1143_LIS2DW12(1),
    @SerialName("255") UNKNOWN(255);

    companion object {
        fun createFromValue(value: Short): ReceiverSensorIdentification {
            // first throws NoSuchElementException when no entry matches, so a code such as 2 fails
            // instead of mapping to UNKNOWN.
            return ReceiverSensorIdentification.values().first { it.value == value }
        }

        fun createFromValues(values: Array<Short>): Array<ReceiverSensorIdentification> {
            return values.map { createFromValue(it) }.toTypedArray()
        }
    }
}
