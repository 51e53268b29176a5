/*
 * Wraps one string-to-string map that is serialized under the key FrameInfo.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With no default value, decoding input that lacks FrameInfo fails.
 */
@Serializable
data class SchemasPegasiExceptionLog011ThreadsStackFrames(
    @SerialName("FrameInfo")
    val frameInfo: Map<String, String>
)
