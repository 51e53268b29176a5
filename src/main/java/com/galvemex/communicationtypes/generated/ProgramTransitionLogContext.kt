/*
 * Defines the contexts a program transition can be logged in, each tied to a short wire value, and
 * looks entries up from raw values.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Context in which a transition was logged
 */
@Serializable
public enum class ProgramTransitionLogContext constructor(
    public val `value`: Short
) {
    /**
     * Each serial name is the decimal text of the entry's value and must stay in step with it.
     */
    @SerialName("0")
    STATIC_MAIN_AUTOMAT(value = 0.toShort()),
    @SerialName("1")
    STATIC_MANUAL(value = 1.toShort()),
    @SerialName("2")
    STATIC_CUSTOM_SCENARIO(value = 2.toShort()),
    @SerialName("3")
    DYNAMIC_MEDIA_STREAMER(value = 3.toShort()),
    @SerialName("4")
    DYNAMIC_A2DP(value = 4.toShort()),
    @SerialName("5")
    DYNAMIC_HFP(value = 5.toShort()),
    @SerialName("6")
    DYNAMIC_VOICE_ASSIST(value = 6.toShort()),
    @SerialName("7")
    DYNAMIC_AIR_STREAM_MIC(value = 7.toShort()),
    @SerialName("8")
    DYNAMIC_ROGER_ADULT(value = 8.toShort()),
    @SerialName("9")
    DYNAMIC_ROGER_SCHOOL(value = 9.toShort()),
    @SerialName("10")
    NON_TOGGLE_OAP(value = 10.toShort()),
    @SerialName("11")
    NON_TOGGLE_TFM(value = 11.toShort()),
    @SerialName("12")
    DYNAMIC_BLE_AUDIO_BROADCAST(value = 12.toShort());

    public companion object {
        /**
         * Searches entries in order; first throws NoSuchElementException when nothing matches,
         * e.g. value 13.
         */
        public fun createFromValue(`value`: Short): ProgramTransitionLogContext = values().first {
            it.`value` == `value`
        }

        /**
         * Keeps input order; an empty array gives an empty result, and one unknown value makes the
         * whole call throw.
         */
        public fun createFromValues(`values`: Array<Short>): Array<ProgramTransitionLogContext> =
            values.map {
                createFromValue(it)
            }.toTypedArray()
    }
}
