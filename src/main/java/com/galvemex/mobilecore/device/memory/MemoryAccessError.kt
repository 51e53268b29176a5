package com.galvemex.mobilecore.device.memory

/**
 * Base of the errors returned by [MemoryAccess]; the reason is the cause.
 */
abstract class MemoryAccessError(cause: Throwable) : Exception(cause) {
    override val message: String? = cause.message
}

class ReadMemoryAccessError(cause: Throwable) : MemoryAccessError(cause)

class WriteMemoryAccessError(cause: Throwable) : MemoryAccessError(cause)

/**
 * The request was rejected before anything was sent to the device.
 */
class BadRequestMemoryAccessError(cause: Throwable) : MemoryAccessError(cause)
