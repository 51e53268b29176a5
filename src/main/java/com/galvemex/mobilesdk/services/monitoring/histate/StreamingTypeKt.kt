/*
 * Converts between the SDK's StreamingType and LdsStreamingType in both directions, pairing
 * constants with the same name so that a round trip gives back the starting value. The match goes
 * by constant and not by the Short value, so BT_HFP_PHONE (value 2) becomes
 * LdsStreamingType.BT_HFP_PHONE.
 */
@file:JvmName("StreamingTypeKt")

package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsStreamingType

/**
 * The when has no else branch, so adding a StreamingType constant stops compilation until it is
 * mapped here.
 */
public fun StreamingType.toLdsStreamingType(): LdsStreamingType = when (this) {
    StreamingType.NONE -> LdsStreamingType.NONE
    StreamingType.BT_A2DP -> LdsStreamingType.BT_A2DP
    StreamingType.BT_HFP_PHONE -> LdsStreamingType.BT_HFP_PHONE
    StreamingType.BT_HFP_VOICE_ASSISTANCE -> LdsStreamingType.BT_HFP_VOICE_ASSISTANCE
    StreamingType.DM_AIR_STREAM_MIC -> LdsStreamingType.DM_AIR_STREAM_MIC
    StreamingType.DM_MEDIA_STREAMER -> LdsStreamingType.DM_MEDIA_STREAMER
    StreamingType.DM_ROGER_ADULT -> LdsStreamingType.DM_ROGER_ADULT
    StreamingType.DM_ROGER_SCHOOL ->LdsStreamingType.DM_ROGER_SCHOOL
    StreamingType.BLE_AUDIO_BROADCAST -> LdsStreamingType.BLE_AUDIO_BROADCAST
}

/**
 * The when must cover every LdsStreamingType value, so a new value there needs a matching
 * StreamingType constant before this compiles.
 */
public fun LdsStreamingType.toSdkStreamingType(): StreamingType = when (this) {
    LdsStreamingType.NONE -> StreamingType.NONE
    LdsStreamingType.BT_A2DP -> StreamingType.BT_A2DP
    LdsStreamingType.BT_HFP_PHONE -> StreamingType.BT_HFP_PHONE
    LdsStreamingType.BT_HFP_VOICE_ASSISTANCE -> StreamingType.BT_HFP_VOICE_ASSISTANCE
    LdsStreamingType.DM_AIR_STREAM_MIC -> StreamingType.DM_AIR_STREAM_MIC
    LdsStreamingType.DM_MEDIA_STREAMER -> StreamingType.DM_MEDIA_STREAMER
    LdsStreamingType.DM_ROGER_ADULT -> StreamingType.DM_ROGER_ADULT
    LdsStreamingType.DM_ROGER_SCHOOL ->StreamingType.DM_ROGER_SCHOOL
    LdsStreamingType.BLE_AUDIO_BROADCAST -> StreamingType.BLE_AUDIO_BROADCAST
}
