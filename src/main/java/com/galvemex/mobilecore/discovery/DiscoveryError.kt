package com.galvemex.mobilecore.discovery

/**
 * Base of the errors that stop a discovery from running.
 */
sealed class DiscoveryError : Exception()
