package com.galvemex.mobilecore.protocols.errors

import com.galvemex.mobilecore.utils.TimeoutError

/**
 * No TX credits arrived in time to send a data frame.
 */
class FrogSendMessageWaitingCreditsError : FrogError(), TimeoutError {
    override val message: String = "Timeout waiting for TX credits to send a message"
}
