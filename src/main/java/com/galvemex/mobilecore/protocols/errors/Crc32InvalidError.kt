package com.galvemex.mobilecore.protocols.errors

/**
 * The CRC32 in the tail does not match the received bytes.
 */
internal object Crc32InvalidError : Crc32Error(), CriticalError {
    private fun readResolve(): Any = Crc32InvalidError
    override val message: String = "CRC32 PDU has an invalid CRC"
}
