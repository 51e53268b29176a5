/*
 * Maps each StreamingType constant to the LdsStreamingType constant of the same name, one to one.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

import com.galvemex.communicationtypes.generated.StreamingType

/**
 * This when expression has no else branch, so it compiles only while it covers every StreamingType
 * case, and any new case must be given a mapping here.
 */
internal fun StreamingType.toLds() = when (this) {
    StreamingType.NONE -> LdsStreamingType.NONE
    StreamingType.BT_A2DP -> LdsStreamingType.BT_A2DP
    StreamingType.BT_HFP_PHONE -> LdsStreamingType.BT_HFP_PHONE
    StreamingType.BT_HFP_VOICE_ASSISTANCE -> LdsStreamingType.BT_HFP_VOICE_ASSISTANCE
    StreamingType.DM_AIR_STREAM_MIC -> LdsStreamingType.DM_AIR_STREAM_MIC
    StreamingType.DM_MEDIA_STREAMER -> LdsStreamingType.DM_MEDIA_STREAMER
    StreamingType.DM_ROGER_ADULT -> LdsStreamingType.DM_ROGER_ADULT
    StreamingType.DM_ROGER_SCHOOL -> LdsStreamingType.DM_ROGER_SCHOOL
    StreamingType.BLE_AUDIO_BROADCAST -> LdsStreamingType.BLE_AUDIO_BROADCAST
}
