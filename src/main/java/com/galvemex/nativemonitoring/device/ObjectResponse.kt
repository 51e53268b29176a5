package com.galvemex.nativemonitoring.device

/**
 * Generic object response.
 */
data class ObjectResponse(
    val id: ObjectId,
    val context: ArrayContext?,
    val content: ObjectPayload,
)
