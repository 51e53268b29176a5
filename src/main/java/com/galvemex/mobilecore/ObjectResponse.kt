/*
 * Carries an object's id, its optional array context and the payload returned for it.
 */
package com.galvemex.mobilecore

data class ObjectResponse (val id: ObjectId, val context: ArrayContext?, val content: ObjectPayload)
