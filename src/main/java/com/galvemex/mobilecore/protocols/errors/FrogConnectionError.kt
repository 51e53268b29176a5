package com.galvemex.mobilecore.protocols.errors

/**
 * The FroG link could not be set up or was refused by the device.
 */
abstract class FrogConnectionError(cause: Throwable? = null) : FrogError(cause)
