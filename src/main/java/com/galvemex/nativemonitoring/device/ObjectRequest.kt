package com.galvemex.nativemonitoring.device

/**
 * Generic object read request.
 */
data class ObjectRequest(
    val id: ObjectId,
    val context: ArrayContext? = null,
)
