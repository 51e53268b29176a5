package com.galvemex.mobilecore.protocols.errors

import com.galvemex.mobilecore.utils.ResetTimeoutError
import com.galvemex.mobilecore.utils.TimeoutError

/**
 * The device did not answer the initial credits in time.
 */
class FrogConnectionTimeoutError(cause: ResetTimeoutError) : FrogConnectionError(cause), TimeoutError {
    override val message: String = "Timeout waiting for the first TX credits: ${cause.message}"
}
