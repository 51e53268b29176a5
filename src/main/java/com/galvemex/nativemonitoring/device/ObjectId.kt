package com.galvemex.nativemonitoring.device

/** Numeric id of a device object in a generic object message. */
data class ObjectId(val objectId: Int)
