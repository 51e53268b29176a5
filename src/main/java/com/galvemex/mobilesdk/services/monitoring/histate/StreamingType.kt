package com.galvemex.mobilesdk.services.monitoring.histate

/**
 * Each constant maps one-to-one to an LdsStreamingType entry through toLdsStreamingType and
 * toSdkStreamingType. value holds its numeric code.
 */
public enum class StreamingType(public val value: Short) {
    /** Neither streaming nor call is active */
    NONE(0),

    /** Streaming audio with Bluetooth A2DP */
    BT_A2DP(1),

    /** Voice call with Bluetooth HFP */
    BT_HFP_PHONE(2),

    /** Voice assistance with Bluetooth HFP */
    BT_HFP_VOICE_ASSISTANCE(3),

    /** DM streaming from an air stream microphone */
    DM_AIR_STREAM_MIC(4),

    /** DM streaming from a media streamer */
    DM_MEDIA_STREAMER(5),

    /** Roger Adult mode */
    DM_ROGER_ADULT(6),

    /** Roger School mode */
    DM_ROGER_SCHOOL(7),

    /** Streaming audio with BLE broadcast */
    BLE_AUDIO_BROADCAST(8)
}
