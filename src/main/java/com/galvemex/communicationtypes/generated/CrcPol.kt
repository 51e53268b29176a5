/*
 * Enumerates two CRC kinds with short codes, serialized under those codes as strings, and rebuilt
 * from raw values.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
enum class CrcPol(val value: Short){
    @SerialName("0")
    CRC8(0),
    @SerialName("1")
    CRC32(1);
    companion object {
        fun createFromValue(value: Short): CrcPol {
            // first throws NoSuchElementException on an unknown code, e.g. 2.
            return values().first { it.value == value }
        }


        fun createFromValues(values: Array<Short>): Array<CrcPol> {
            // Converts in order; one unknown value makes the whole call throw.
            return values.map { createFromValue(it) }.toTypedArray()
        }
    }
}
