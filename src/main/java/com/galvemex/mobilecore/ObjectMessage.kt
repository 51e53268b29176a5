/*
 * Pairs an object's ID and optional array context with its payload.
 */
package com.galvemex.mobilecore

data class ObjectMessage(val objectId: ObjectId, val context: ArrayContext?, val content: ObjectPayload)
