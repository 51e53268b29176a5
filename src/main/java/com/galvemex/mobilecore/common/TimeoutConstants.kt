/*
 * Defines the internal 9-second floor, which both the credit-wait timeout and the send timeout
 * use.
 */
package com.galvemex.mobilecore.common

import kotlin.time.Duration.Companion.seconds

internal val MIN_WAIT_TIMEOUT = 9.seconds
