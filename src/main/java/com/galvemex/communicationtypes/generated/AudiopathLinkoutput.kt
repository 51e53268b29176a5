package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized as the decimal string of value, e.g. "255" for NONE, not as the entry name.
 */
@Serializable
enum class AudiopathLinkoutput(val value: Short) {
    /**
     * Omni microphone signal
     */
    @SerialName("0")
    OMNI(0),

    /**
     * Directionality signal
     */
    @SerialName("1")
    DIRTD(1),

    /**
     * Cross directionality signal
     */
    @SerialName("2")
    CROS_DIRTD(2),

    /**
     * T-Coil microphone signal
     */
    @SerialName("3")
    TCOIL(3),

    @SerialName("4")
    OMNIBACK(4),

    @SerialName("5")
    OMNI3RD(5),

    /**
     * None of the above, or data comes from somewhere else
     */
    @SerialName("255")
    NONE(255);
    companion object {
        fun createFromValue(value: Short): AudiopathLinkoutput {
            // Throws NoSuchElementException when no entry has this value, e.g. 6; unknown codes do
            // not fall back to NONE.
            return AudiopathLinkoutput.values().first { it.value == value }
        }

        fun createFromValues(values: Array<Short>): Array<AudiopathLinkoutput> {
            return values.map { AudiopathLinkoutput.createFromValue(it) }.toTypedArray()
        }
    }
}
