package com.galvemex.mobilesdk.services.health

/**
 * Reading objects from a device failed.
 */
class DeviceReadException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
