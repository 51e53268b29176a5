/*
 * Holds a changed object's ID, optional array context and optional payload.
 */
package com.galvemex.mobilecore

data class ObjectNotification(val id: ObjectId, val context: ArrayContext?, val content: ObjectPayload?)
