/*
 * Holds the single 30-second time limit allowed for pairing.
 */
package com.galvemex.mobilecore.common

import kotlin.time.Duration.Companion.seconds

object PairingServiceTimeout {
    val PAIRING = 30.seconds
}
