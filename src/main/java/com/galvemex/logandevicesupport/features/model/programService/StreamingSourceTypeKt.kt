/*
 * Classifies streaming source types and converts DmDeviceType and StreamingType values into
 * StreamingSourceType. isDM groups the four sources that DmDeviceType.toStreamingSourceType can
 * produce, while isA2dp and isHFP each test a single value. The JvmName annotation fixes the class
 * name under which Java callers see these top-level functions.
 */
@file:JvmName("StreamingSourceTypeKt")

package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.communicationtypes.generated.DmDeviceType
import com.galvemex.communicationtypes.generated.StreamingType

/**
 * True for exactly the four sources that DmDeviceType maps onto; A2DP, HFP, NONE and UNDEFINED
 * give false.
 */
fun StreamingSourceType.isDM() =
    when (this) {
        StreamingSourceType.MEDIA_STREAMER,
        StreamingSourceType.ROGER_ADULT,
        StreamingSourceType.ROGER_SCHOOL,
        StreamingSourceType.AIR_STREAM_MIC -> true
        else -> false
    }
fun StreamingSourceType.isA2dp() =
    when (this) {
        StreamingSourceType.A2DP -> true
        else -> false
    }
fun StreamingSourceType.isHFP() =
    when (this) {
        StreamingSourceType.HFP -> true
        else -> false
    }

/**
 * This when has no else branch, so it must cover every DmDeviceType entry, and a new entry there
 * stops the build until it is mapped here.
 */
fun DmDeviceType.toStreamingSourceType() =
    when (this) {
        DmDeviceType.MEDIA_STREAMER -> StreamingSourceType.MEDIA_STREAMER
        DmDeviceType.ROGER_ADULT -> StreamingSourceType.ROGER_ADULT
        DmDeviceType.ROGER_SCHOOL -> StreamingSourceType.ROGER_SCHOOL
        DmDeviceType.AIR_STREAM_MIC -> StreamingSourceType.AIR_STREAM_MIC
    }

/**
 * Unlike the DmDeviceType mapping, this has an else branch, so any StreamingType not listed
 * becomes UNDEFINED instead of failing.
 */
fun StreamingType.toStreamingSourceType(): StreamingSourceType = when (this) {
        StreamingType.DM_MEDIA_STREAMER -> StreamingSourceType.MEDIA_STREAMER
        StreamingType.DM_ROGER_ADULT -> StreamingSourceType.ROGER_ADULT
        StreamingType.DM_ROGER_SCHOOL -> StreamingSourceType.ROGER_SCHOOL
        StreamingType.DM_AIR_STREAM_MIC -> StreamingSourceType.AIR_STREAM_MIC
        StreamingType.BT_A2DP -> StreamingSourceType.A2DP
        StreamingType.NONE -> StreamingSourceType.NONE
        // Voice assistance and phone both collapse into HFP, so the distinction between them is
        // lost.
        StreamingType.BT_HFP_VOICE_ASSISTANCE, StreamingType.BT_HFP_PHONE -> StreamingSourceType.HFP
        else -> StreamingSourceType.UNDEFINED
    }
