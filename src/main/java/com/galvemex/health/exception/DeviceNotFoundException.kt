package com.galvemex.health.exception

/**
 * No device with the requested serial number is known.
 */
class DeviceNotFoundException(message: String) : Exception(message)
