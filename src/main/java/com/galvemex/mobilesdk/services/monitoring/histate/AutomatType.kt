/*
 * Public enum of two automat types, each carrying an integer value, serialized through
 * LdsAutomatTypeSerializer.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import kotlinx.serialization.Serializable

@Serializable(with = LdsAutomatTypeSerializer::class)
public enum class AutomatType(
    public val value: Int,
) {
    MainAutomat(0),
    MediaSenseOs(1),
}
