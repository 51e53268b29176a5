/*
 * Pairs a streaming source type with its instance number, compared by value.
 */
package com.galvemex.mobilesdk.services.remotecontrol

public data class StreamingSourceInfo constructor(
    public val sourceType: StreamingSourceType,
    public val sourceInstanceNumber: Int
)
