/*
 * Timeout while sending a fragment; it is also a TimeoutError, and the message shows the Duration,
 * e.g. "Timeout (5s) sending fragment".
 */
package com.galvemex.mobilecore.protocols.errors

import com.galvemex.mobilecore.utils.TimeoutError
import kotlin.time.Duration

internal class ProtocolRouterSendFragmentTimeoutError(timeout: Duration) : ProtocolError(), TimeoutError {
    override val message: String =
        "Timeout ($timeout) sending fragment"
}
