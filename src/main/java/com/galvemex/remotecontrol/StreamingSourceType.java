package com.galvemex.remotecontrol;

/**
 * Enumeration of all possible streaming source types.
 */
public enum StreamingSourceType {

    /**
     * Streaming from a TV connector.
     */
    TV_CONNECTOR,

    /**
     * Streaming from Bluetooth audio source.
     */
    A2DP,

    /**
     * Streaming from Bluetooth phone call.
     */
    HFP,

    /**
     * Streaming from a media streamer.
     */
    MEDIA_STREAMER,

    /**
     * Streaming from Roger Adult 03 device.
     */
    ROGER_ADULT_03,

    /**
     * Streaming from Roger School 02 device.
     */
    ROGER_SCHOOL_02,

    /**
     * Streaming from air stream mic.
     */
    AIR_STREAM_MIC,

    /**
     * Streaming from broadcasted audio.
     */
    AUDIO_BROADCAST,
    /**
     * StreamingSourceInfo expresses absence as a null box, not as an extra constant. New sources
     * go before this semicolon to keep ordinals stable.
     */
    ;
}
