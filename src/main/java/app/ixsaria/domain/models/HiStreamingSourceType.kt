/*
 * Streaming source kinds; NONE is a value separate from the null that
 * HiProgram.streamingSourceType allows.
 */
package app.ixsaria.domain.models

enum class HiStreamingSourceType {
    TV_CONNECTOR,
    BLUETOOTH_A2DP,
    MEDIA_STREAMER,
    ROGER_ADULT_03,
    ROGER_SCHOOL_02,
    AIR_STREAM_MIC,
    BLUETOOTH_HFP,
    NONE,
    AUDIO_BROADCAST,
}
