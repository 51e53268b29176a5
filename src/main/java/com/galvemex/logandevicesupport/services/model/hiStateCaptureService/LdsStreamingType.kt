/*
 * Lists streaming sources, each paired with a fixed Short code from 0 to 8, with NONE as 0.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

enum class LdsStreamingType(val value: Short) {
    NONE(0.toShort()),
    BT_A2DP(1.toShort()),
    BT_HFP_PHONE(2.toShort()),
    BT_HFP_VOICE_ASSISTANCE(3.toShort()),
    DM_AIR_STREAM_MIC(4.toShort()),
    DM_MEDIA_STREAMER(5.toShort()),
    DM_ROGER_ADULT(6.toShort()),
    DM_ROGER_SCHOOL(7.toShort()),
    BLE_AUDIO_BROADCAST(8.toShort())
}
