package com.galvemex.mobilecore

/**
 * Id of a SAM object. The bridge carries it as a 16-bit value.
 */
data class ObjectId(val id: Int)
