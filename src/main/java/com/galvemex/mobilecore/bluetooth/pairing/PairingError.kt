package com.galvemex.mobilecore.bluetooth.pairing

/**
 * The common base of the errors the pairing service reports, so callers can tell a pairing
 * failure from a discovery or connection failure.
 */
abstract class PairingError(cause: Throwable) : Exception(cause)
