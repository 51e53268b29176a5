package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *  [Enum8] values which are used as AudioCheckOut values into the application of the [StreamingState] of the connected T2 (see [DeviceObjectId.REAL_TIME_STREAMING]).
 *  Enum8 values which are not used in the AudioCheckOut are currently reserved.
 */
@Serializable
@Suppress("EnumEntryName")
enum class AudioCheckOut(val value: Short) {
    /**
     *  Silence
     */
    @SerialName("0")
    ZERO(0),

    /**
     *  Audio In Front Mic
     */
    @SerialName("1")
    FRONT_MIC_IN(1),

    /**
     *  Audio In Back Mic
     */
    @SerialName("2")
    BACK_MIC_IN(2),

    /**
     *  [StreamingState.EXT_MIC_IN]
     */
    @SerialName("3")
    EXT_MIC_IN(3),

    /**
     *  Audio In A B Mix
     */
    @SerialName("4")
    AB_AMB_MIX(4),

    /**
     *  Audio In Microphone 2 (before Gain, DAC monitor)
     */
    @SerialName("5")
    DAC_MONITOR_IN(5),

    /**
     *  Wi AudioIn
     */
    @SerialName("6")
    WIRELESS_IN(6),

    /**
     *  En Audio Out
     */
    @SerialName("7")
    SO_GEN(7),

    /**
     *  ReceiverOutput
     */
    @SerialName("8")
    RECEIVER_OUT(8),

    /**
     *  [StreamingState.OVPU]
     */
    @SerialName("9")
    OVPU(9),

    /**
     *  Wireless Audio Out
     */
    @SerialName("10")
    WIRELESS_OUT(10),

    /**
     *  Audio In Frame Context Signals
     */
    @SerialName("11")
    FRAME_CTXT_SIGNALS(11);


    companion object {
        /**
         * first throws NoSuchElementException when no entry matches, for example for value 12.
         * values() also allocates a fresh array on every call.
         */
        fun createFromValue(value: Short): AudioCheckOut {
            return AudioCheckOut.values().first { it.value == value }
        }
        fun createFromValues(values: Array<Short>): Array<AudioCheckOut> {
            // A single unknown value fails the whole conversion. An empty input gives an empty
            // array.
            return values.map { createFromValue(it) }.toTypedArray()
        }
    }
}
