package com.galvemex.mobilesdk.common.broadcastaudio.data

/**
 * 1-bit unsigned integer that represents presence of the Audio Configuration quality .
 *
 * @property ABSENT Audio Configuration Quality is not present (in the received Extended BASE level)
 * @property PRESENT Audio Configuration Quality is present (in the received Extended BASE level)
 */
enum class AudioConfigurationQuality {
    ABSENT, PRESENT;

    companion object {
        /**
         * "0" gives ABSENT and "1" gives PRESENT, so the declaration order must stay fixed.
         */
        fun createFromValue(value: String) = entries.first { it.ordinal == value.toInt() }
    }
}
