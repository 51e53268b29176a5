package com.galvemex.mobilecore

/**
 * Serialized content of a SAM object.
 */
class ObjectPayload(val content: ByteArray)
