/*
 * Names the memory locations that can be read or written, each tied to a numeric code.
 * Serialization uses that code as a decimal string. The companion turns codes back into constants
 * by scanning all values, so the order in which the constants are declared does not matter.
 */
package com.galvemex.communicationtypes.generated

@kotlinx.serialization.Serializable
enum class RwLocation(
    val value: Short
) {
    /**
     * The serial name repeats the constant's numeric value rather than its identifier, so renaming
     * a constant leaves the serialized form unchanged but changing a number does not.
     */
    @kotlinx.serialization.SerialName("52")
    DEV_ADDR_AND_NET_IDS_READ_NVM(52),
    @kotlinx.serialization.SerialName("56")
    DEV_ADDR_AND_NET_IDS_READ_RAM(56),
    @kotlinx.serialization.SerialName("54")
    DEV_ADDR_AND_NET_IDS_WRITE_NVM(54),
    @kotlinx.serialization.SerialName("58")
    DEV_ADDR_AND_NET_IDS_WRITE_RAM(58),
    @kotlinx.serialization.SerialName("62")
    DEV_ADDR_AND_NET_IDS_WRITE_RAM_AND_NVM(62),
    @kotlinx.serialization.SerialName("22")
    DEV_ADDR_WRITE_NVM(22),
    @kotlinx.serialization.SerialName("26")
    DEV_ADDR_WRITE_RAM(26),
    @kotlinx.serialization.SerialName("30")
    DEV_ADDR_WRITE_RAM_AND_NVM(30),
    @kotlinx.serialization.SerialName("38")
    NET_IDS_WRITE_NVM(38),
    @kotlinx.serialization.SerialName("42")
    NET_IDS_WRITE_RAM(42),
    @kotlinx.serialization.SerialName("46")
    NET_IDS_WRITE_RAM_AND_NVM(46);

    companion object {
        fun createFromValue(value: Short): RwLocation {
            // A linear scan over 11 constants. An unknown code throws NoSuchElementException
            // instead of returning null.
            return values().first { it.value == value }
        }

        fun createFromValues(values: Array<Short>): Array<RwLocation> {
            // One unknown code in the array aborts the whole conversion with that exception, so no
            // partial result is returned.
            return values.map { createFromValue(it) }.toTypedArray()
        }
    }
}
