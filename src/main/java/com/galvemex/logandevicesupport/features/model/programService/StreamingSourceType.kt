/*
 * Kinds of streaming source, including NONE and an UNDEFINED catch-all.
 */
package com.galvemex.logandevicesupport.features.model.programService

enum class StreamingSourceType {
    MEDIA_STREAMER,
    ROGER_ADULT,
    ROGER_SCHOOL,
    AIR_STREAM_MIC,
    A2DP,
    NONE,
    HFP,
    UNDEFINED
}
