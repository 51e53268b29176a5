package com.galvemex.mobilecore.discovery

/**
 * Base of the reasons why a discovered device cannot be paired.
 */
sealed class DiscoveredDeviceError(cause: Throwable? = null) : Exception(cause)
