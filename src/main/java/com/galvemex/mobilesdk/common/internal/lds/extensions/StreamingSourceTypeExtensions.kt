package com.galvemex.mobilesdk.common.internal.lds.extensions

import com.galvemex.logandevicesupport.features.model.programService.RogerType
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType
import com.galvemex.logandevicesupport.features.model.programService.StreamingSourceType as LdsStreamingSourceType

/**
 * The SDK source of an LDS streaming type; UNDEFINED has no SDK source and gives null.
 */
internal fun LdsStreamingSourceType.toStreamingSourceType(): StreamingSourceType? = when (this) {
    LdsStreamingSourceType.MEDIA_STREAMER -> StreamingSourceType.MEDIA_STREAMER
    LdsStreamingSourceType.ROGER_ADULT -> StreamingSourceType.ROGER_ADULT_03
    LdsStreamingSourceType.ROGER_SCHOOL -> StreamingSourceType.ROGER_SCHOOL_02
    LdsStreamingSourceType.AIR_STREAM_MIC -> StreamingSourceType.AIR_STREAM_MIC
    LdsStreamingSourceType.A2DP -> StreamingSourceType.BLUETOOTH_A2DP
    LdsStreamingSourceType.HFP -> StreamingSourceType.BLUETOOTH_HFP
    LdsStreamingSourceType.NONE -> StreamingSourceType.NONE
    LdsStreamingSourceType.UNDEFINED -> null
}

/**
 * A Roger program's source: the adult receiver or the school receiver.
 */
internal fun RogerType.toStreamingSourceType(): StreamingSourceType = when (this) {
    RogerType.Adult -> StreamingSourceType.ROGER_ADULT_03
    RogerType.School -> StreamingSourceType.ROGER_SCHOOL_02
}
