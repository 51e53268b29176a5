/*
 * Timeout error for a batch of HP requests; it is both a ProtocolError and a TimeoutError, so
 * checks for either type will match it.
 */
package com.galvemex.mobilecore.protocols.errors

import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.utils.TimeoutError
import kotlin.time.Duration

internal class ProtocolRouterSendTimeoutError(
    requests: List<HpRequest>,
    timeout: Duration
) : ProtocolError(), TimeoutError {

    /**
     * Lists each request's command type in order, e.g. two requests give "[A, B]", and an empty
     * list gives "[]".
     */
    override val message: String =
        "Timeout ($timeout) sending [${requests.joinToString(", ") { it.hpCommandType.toString() }}]"

}
