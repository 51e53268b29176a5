/*
 * Maps the 16-bit activation flag word to a fixed set of enum entries, some of them pre-combined
 * bit patterns, and serializes each entry by its decimal value; createFromValues applies
 * createFromValue to each element.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ActivateFlags2(val value: Short) {
    @SerialName("1")
    PLAY_USER_SEL_BEEP(0x1),
    @SerialName("2")
    MUTE_HI(0x2),
    @SerialName("4")
    DO_FAST_TRANSITION(0x4),
    @SerialName("5")
    PLAY_USER_SEL_BEEP_AND_DO_FAST_TRANSITION(0x5),
    @SerialName("6")
    MUTE_HI_AND_DO_FAST_TRANSITION(0x6),
    @SerialName("7")
    PLAY_USER_SEL_BEEP_AND_MUTE_HI_AND_DO_FAST_TRANSITION(0x7),
    @SerialName("8")
    HABS_RESET(0x8),
    @SerialName("16")
    NON_INTERRUPTIBLE(0x10),
    @SerialName("32")
    USER_INITIATED(0x20),
    @SerialName("0")
    NO_FLAG_SET(0x0),
    ;

    companion object {
        fun createFromValue(value: Short): ActivateFlags2 {
            // This is an exact-match lookup: first throws NoSuchElementException for any value
            // without an entry, such as 0x3 or 0x9, because combinations are not built from single
            // bits.
            return ActivateFlags2.values().first { item -> item.value == value }
        }

        fun createFromValues(values: Array<Short>) : Array<ActivateFlags2> {
            return values.map(ActivateFlags2.Companion::createFromValue).toTypedArray()
        }
    }
}
