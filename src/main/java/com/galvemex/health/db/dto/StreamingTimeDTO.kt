/*
 * Groups seven Int streaming totals, one for each source named by a field, into one value.
 */
package com.galvemex.health.db.dto

data class StreamingTimeDTO(
    val mediaStreamer: Int,
    val btA2dp: Int,
    val btHfpPhone: Int,
    val btHfpVoiceAssistance: Int,
    val rogerSchool: Int,
    val rogerAdult: Int,
    val airstreamMic: Int
)
