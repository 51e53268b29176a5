package com.galvemex.nativemonitoring.device

/** Raw bytes of a device object in a generic object message. */
class ObjectPayload(val content: ByteArray)
