package com.galvemex.remotecontrol.interfacemodel.features.presetkit

/**
 * Lists streaming sources for [PresetName.Fitted] presets.
 */
enum class StreamingSourceType {
    /**
     * A TV Audio Connector (TAC) as streaming source. This connector streams digital audio.
     */
    TV_CONNECTOR,

    /**
     * An A2DP source.
     */
    A_2_DP,

    /**
     * A Bluetooth Hands-free Profile (HFP) source.
     */
    HFP,

    /**
     * A media streamer.
     */
    MEDIA_STREAMER,

    /**
     * A ROGER adult microphone.
     */
    ROGER_ADULT_03,

    /**
     * A ROGER school microphone.
     */
    ROGER_SCHOOL_02,

    /**
     * An AIR_STREAM microphone.
     */
    AIR_STREAM_MIC,

    /**
     * AUDIO_BROADCAST presets
     */
    AUDIO_BROADCAST,
}
