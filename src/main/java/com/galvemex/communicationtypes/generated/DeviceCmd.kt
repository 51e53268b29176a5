/*
 * Lists device commands whose codes fall in blocks of 16, at 0–2, 16–18 and 32–34, with INIT,
 * RESET and WR at offsets 0, 1 and 2 in each block.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class DeviceCmd(public val value: Short) {
    @SerialName("0")
    SMI1_INIT(0.toShort()),
    @SerialName("1")
    SMI1_RESET(1.toShort()),
    @SerialName("2")
    SMI1_WR(2.toShort()),
    @SerialName("16")
    SMI2_INIT(16.toShort()),
    @SerialName("17")
    SMI2_RESET(17.toShort()),
    @SerialName("18")
    SMI2_WR(18.toShort()),
    @SerialName("32")
    SMI3_INIT(32.toShort()),
    @SerialName("33")
    SMI3_RESET(33.toShort()),
    @SerialName("34")
    SMI3_WR(34.toShort());

    public companion object {
        /**
         * Linear scan, so a code in a gap, such as 3, throws NoSuchElementException.
         */
        public fun createFromValue(`value`: Short): DeviceCmd = values().first { it.value == value }

        /**
         * Converts the codes in order, and a single unknown code makes the whole call fail.
         */
        public fun createFromValues(values: Array<Short>): Array<DeviceCmd> = values.map {
            createFromValue(it)
        }.toTypedArray()
    }
}
