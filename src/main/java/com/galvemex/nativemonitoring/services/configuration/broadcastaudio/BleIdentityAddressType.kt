/*
 * Maps the raw Short codes 0 and 1 to the PUBLIC and RANDOM entries, and the companion turns
 * single codes or lists of codes back into entries.
 */
package com.galvemex.nativemonitoring.services.configuration.broadcastaudio

public enum class BleIdentityAddressType(public val value: Short) {
    PUBLIC(0),
    RANDOM(1);

    public companion object {

        /**
         * Any code other than 0 or 1 makes first throw NoSuchElementException, because no entry
         * matches.
         */
        @Throws(NoSuchElementException::class)
        public fun createFromValue(value: Short): BleIdentityAddressType = entries.first { it.value == value }

        /**
         * One unknown code aborts the whole list with that exception, and an empty list gives an
         * empty list.
         */
        @Throws(NoSuchElementException::class)
        public fun createFromValues(values: List<Short>): List<BleIdentityAddressType> = values.map {
            createFromValue(it)
        }
    }
}
