package com.galvemex.communicationtypes.generated

/**
 * <p>The value of this selector determines the storage category of pairing data.</p>
 */
@kotlinx.serialization.Serializable
enum class BlePairingStorageCategorySel(val value: Short) {
    @kotlinx.serialization.SerialName("0")
    GALVEMEX_END_USER_DEVICE(0),

    @kotlinx.serialization.SerialName("1")
    FITTING_STATION(1);

    companion object {
        /**
         * Throws NoSuchElementException when no entry has the given value.
         */
        fun createFromValue(value: Short) =
            values().first { it.value == value }

        fun createFromValues(values: Array<Short>) =
            values.map { createFromValue(it) }.toTypedArray()
    }

}
