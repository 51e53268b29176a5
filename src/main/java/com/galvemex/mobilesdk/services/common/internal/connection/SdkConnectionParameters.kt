/*
 * Immutable bundle of two timeouts plus the confidentiality and integrity levels requested for a
 * connection, compared by value.
 */
package com.galvemex.mobilesdk.services.common.internal.connection

import com.galvemex.mobilecore.device.connection.ConfidentialityLevel
import com.galvemex.mobilecore.device.connection.IntegrityLevel

/**
 * Both timeouts are UShort, so each ranges from 0 to 65535.
 */
data class SdkConnectionParameters(
    val serverLockTimeout: UShort,
    val atomicAccessTimeout: UShort,
    val confidentiality: ConfidentialityLevel,
    val integrity: IntegrityLevel
)
