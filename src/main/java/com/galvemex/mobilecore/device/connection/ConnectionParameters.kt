package com.galvemex.mobilecore.device.connection

/**
 * Values for connecting to a device.
 *
 * @property clientId A client identifier.
 * @property serverLockTimeout A timeout value for the server lock.
 * @property atomicAccessTimeout A timeout value for an atomic access.
 * @property confidentiality The [ConfidentialityLevel] to use for encryption of the data stream.
 * @property integrity The [IntegrityLevel] to use for checking the integrity of the data stream.
 */
data class ConnectionParameters(
    val clientId: UInt,
    val serverLockTimeout: UShort,
    val atomicAccessTimeout: UShort,
    val confidentiality: ConfidentialityLevel,
    val integrity: IntegrityLevel
)
