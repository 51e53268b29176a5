package com.galvemex.mobilecore.bluetooth.gatt

/**
 * Base of every error of a GATT operation.
 */
abstract class GattError(message: String? = null) : Exception(message)
