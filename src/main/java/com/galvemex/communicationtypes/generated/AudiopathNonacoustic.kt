package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each entry serializes as its numeric code in string form, so "9" reads back as ACCESSORY.
 * Renaming an entry keeps the wire form, but changing a SerialName breaks it.
 */
@Serializable
enum class AudiopathNonacoustic(val value: Short) {
    /**
     * On the monaural ear, a coil signal is replacing the microphone input signal
     */
    @SerialName("0")
    TCOIL(0),

    /**
     * audio input at AUDIOIN jack
     */
    @SerialName("1")
    AUDIOIN(1),

    /**
     * Wireless audio: CONTRA_OMNIENV
     */
    @SerialName("2")
    CONTRA_OMNIENV(2),

    /**
     * Wireless audio: CONTRA_ACOUSTICPHONE
     */
    @SerialName("3")
    CONTRA_ACOUSTICPHONE(3),

    /**
     * Wireless audio: CONTRA_OMNIENVSIDE
     */
    @SerialName("4")
    CONTRA_OMNIENVSIDE(4),

    /**
     * Wireless audio: CONTRA_DIRTD
     */
    @SerialName("5")
    CONTRA_DIRTD(5),

    /**
     * Wireless audio: CONTRA_TCOIL
     */
    @SerialName("6")
    CONTRA_TCOIL(6),

    /**
     * Wireless audio: CROS_OMNIENV
     */
    @SerialName("7")
    CROS_OMNIENV(7),

    /**
     * Wireless audio: CROS_DIRTD
     */
    @SerialName("8")
    CROS_DIRTD(8),

    /**
     * Wireless audio: ACCESSORY
     */
    @SerialName("9")
    ACCESSORY(9),

    /**
     * None of the above, or data comes from somewhere else
     */
    @SerialName("255")
    NONE(255);
    companion object {
        fun createFromValue(value: Short): AudiopathNonacoustic {
            return AudiopathNonacoustic.values().first { it.value == value }
        }

        fun createFromValues(values: Array<Short>): Array<AudiopathNonacoustic> {
            // One unknown code, e.g. 10, makes the whole call throw with no partial result. An
            // empty array gives an empty array.
            return values.map { AudiopathNonacoustic.createFromValue(it) }.toTypedArray()
        }
    }
}
