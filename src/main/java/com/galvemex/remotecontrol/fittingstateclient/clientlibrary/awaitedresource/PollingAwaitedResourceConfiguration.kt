/*
 * Holds the timeouts and polling interval in seconds, plus the container URL and header values,
 * for PollingAwaitedResource.
 */
package com.galvemex.remotecontrol.fittingstateclient.clientlibrary.awaitedresource

data class PollingAwaitedResourceConfiguration(
    val totalTimeout: Double,
    val singleTimeout: Double,
    val pollingInterval: Double,
    val resourceContainerUrl: String,
    val apiKey: String,
    val userAgent: String
)
