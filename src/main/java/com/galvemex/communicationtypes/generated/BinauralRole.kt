package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The binaural role of this device.  */
@Serializable
enum class BinauralRole(val value: Short) {
    /** Device in Monaural Fitting Mode (MFM).
     */
    @SerialName("0")
    MONAURAL(0),
    /** Device in Binaural Fitting Mode (BFM).  */
    @SerialName("1")
    BINAURAL(1),
    /** Receiving device in a CROS application.  */
    @SerialName("2")
    CROS_RX(2),
    /** Transmitting device in a CROS application.  */
    @SerialName("3")
    CROS_TX(3);

    companion object {
        /**
         * first throws NoSuchElementException for any value outside 0 to 3, so an unknown role
         * fails rather than mapping to a default.
         */
        fun createFromValue(value: Short): BinauralRole = values().first { it.value == value }

        /**
         * A single unknown entry fails the whole array.
         */
        fun createFromValues(values: Array<Short>): Array<BinauralRole> = values.map { createFromValue(it) }.toTypedArray()
    }
}
