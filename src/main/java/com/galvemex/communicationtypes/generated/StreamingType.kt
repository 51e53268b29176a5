package com.galvemex.communicationtypes.generated

import kotlinx.serialization.Serializable

/**
 * Streaming type
 */
@Serializable
public enum class StreamingType constructor(val value: kotlin.Short) {
    /**
     * none / not available
     */
    NONE(0),

    /**
     * Bluetooth A2DP device
     */
    BT_A2DP(1),

    /**
     * Bluetooth HFP device / phone
     */
    BT_HFP_PHONE(2),

    /**
     * Bluetooth HFP device / voice assistance
     */
    BT_HFP_VOICE_ASSISTANCE(3),

    /**
     * AirStream MIC
     */
    DM_AIR_STREAM_MIC(4),

    /**
     * media streamer
     */
    DM_MEDIA_STREAMER(5),

    /**
     * Roger adult program
     */
    DM_ROGER_ADULT(6),

    /**
     * Roger school program
     */
    DM_ROGER_SCHOOL(7),

    /**
     * Bluetooth LE Audio broadcast
     */
    BLE_AUDIO_BROADCAST(8);

    companion object {
        /**
         * Create object from integer value
         */
        public fun createFromValue(value: kotlin.Short): StreamingType {
            // Linear scan over a fresh values() copy; any value outside 0..8, for example 9,
            // throws NoSuchElementException.
            return values().first { ext_value -> value == ext_value.value }
        }
        /**
         * Create array of objects from array of integer values
         */
        public fun createFromValues(values: Array<kotlin.Short>): Array<StreamingType> {
            // Output order matches input and an empty input gives an empty array; any unknown
            // value throws.
            return values.map(::createFromValue).toTypedArray()
        }
    }
}
