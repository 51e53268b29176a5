package com.galvemex.mobilecore.bluetooth.pairing

/**
 * Base of the errors that end a pairing.
 */
sealed class PairingError(cause: Throwable) : Exception(cause)
