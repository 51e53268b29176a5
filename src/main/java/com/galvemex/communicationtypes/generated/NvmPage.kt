/*
 * Maps four page constants to the short codes 0 to 3 and converts codes back into constants.
 */
package com.galvemex.communicationtypes.generated

@kotlinx.serialization.Serializable
public enum class NvmPage(public val `value`: Short) {
    SIZE128(0),
    SIZE256(1),
    SIZE512(2),
    SIZE1024(3);
    public companion object {
        /**
         * first throws NoSuchElementException for a code with no constant, such as 4.
         */
        public fun createFromValue(`value`: Short): NvmPage = NvmPage.values().first { it.value ==
                value }
        /**
         * Maps the codes in order, so a single unknown code fails the whole conversion.
         */
        public fun createFromValues(`values`: Array<Short>): Array<NvmPage> = values.map {
                createFromValue(it) }.toTypedArray()
    }
}
