/*
 * Maps the two biphasic pulse orderings to numeric codes, serialized under the code as text, and
 * rebuilds entries from raw codes singly or in arrays.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class BiphasicPulseType(public val `value`: Short) {
    @SerialName("0")
    NEGATIVE_FIRST(0),
    @SerialName("1")
    POSITIVE_FIRST(1);

    public companion object {
        /**
         * Searches entries by value; a code other than 0 or 1 makes first throw
         * NoSuchElementException.
         */
        public fun createFromValue(`value`: Short): BiphasicPulseType = BiphasicPulseType.entries.first { it.value == value }
        public fun createFromValues(`values`: Array<Short>): Array<BiphasicPulseType> = values.map { `value` -> BiphasicPulseType.createFromValue(value) }.toTypedArray()
    }
}
