/*
 * Enumerates the UsedNvm values a partition can carry, each tied to the exact string it is parsed
 * from.
 */
package com.galvemex.mobilecore.device.file

enum class UsedNvm(val value: String) {
    CORTI(value = "Corti"),
    SHANNON(value = "Shannon"),
    CORTI_MAIN(value = "CortiMain"),
    CORTI_EXT(value = "CortiExt"),
    CORTI_SPI(value = "CortiSpi"),
    CORTI_I2C(value = "CortiI2c"),
    SPD5(value = "Spd5"),
    MINSKY_FIRST(value = "MinskyFirst");

    companion object {
        /**
         * Null or unmatched input, including a string with different letter case, yields null
         * rather than a default constant.
         */
        fun from(value: String?): UsedNvm? = UsedNvm.entries.firstOrNull { it.value == value }
    }
}
