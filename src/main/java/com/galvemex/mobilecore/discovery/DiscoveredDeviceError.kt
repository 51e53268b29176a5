package com.galvemex.mobilecore.discovery

/**
 * Base of the reasons why a discovered device cannot be paired.
 */
abstract class DiscoveredDeviceError(cause: Throwable? = null) : Exception(cause)
