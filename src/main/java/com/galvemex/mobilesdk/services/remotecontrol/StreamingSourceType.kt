package com.galvemex.mobilesdk.services.remotecontrol

/** Represents the different types of streaming sources. */
public enum class StreamingSourceType {
    TV_CONNECTOR,
    BLUETOOTH_A2DP,
    MEDIA_STREAMER,
    ROGER_ADULT_03,
    ROGER_SCHOOL_02,
    AIR_STREAM_MIC,
    BLUETOOTH_HFP,
    AUDIO_BROADCAST,
    /**
     * NONE is an ordinary constant, so an exhaustive `when` must handle it.
     */
    NONE,
}
