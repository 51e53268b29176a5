/*
 * Sets time limits for waiting on credits, which uses the shared 9-second minimum, and for sending
 * a disconnect message.
 */
package com.galvemex.mobilecore.common

import kotlin.time.Duration.Companion.seconds

object FrogTimeout {
    val WAIT_FOR_CREDITS = MIN_WAIT_TIMEOUT
    val SEND_DISCONNECT_MESSAGE = 1.seconds
}
