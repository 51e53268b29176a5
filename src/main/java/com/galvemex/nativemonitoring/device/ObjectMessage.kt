package com.galvemex.nativemonitoring.device

/**
 * Generic object message.
 */
data class ObjectMessage(
    val id: ObjectId,
    val context: ArrayContext?,
    val content: ObjectPayload,
)
