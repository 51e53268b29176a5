package com.galvemex.mobilecore.discovery

/**
 * Starting the discovery is not allowed as the discovery is already running
 */
class DiscoverAlreadyStartedError : DiscoveryError()
