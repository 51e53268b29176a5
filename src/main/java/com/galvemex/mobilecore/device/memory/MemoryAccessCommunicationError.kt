package com.galvemex.mobilecore.device.memory

/**
 * Base of the errors in exchanging memory commands with the device.
 */
abstract class MemoryAccessCommunicationError(cause: Throwable? = null) : Exception(cause)

/**
 * The device refused or failed one of the memory commands; the HP error is the cause.
 */
class MemoryAccessHpError(cause: Throwable) : MemoryAccessCommunicationError(cause) {
    override val message: String = "Memory command failed: ${cause.message}"
}

class MemoryAccessGeneralCommunicationError(cause: Throwable) : MemoryAccessCommunicationError(cause) {
    override val message: String = "Memory communication failed: ${cause.message}"
}
