/*
 * Bundles the signaling and rendezvous URLs, API key, authorization token and optional rendezvous
 * ids.
 */
package com.galvemex.mobilesdk.services.remotesupport

data class RemoteSupportConfiguration(
    val signalingUrl: String,
    val apiKey: String,
    val rendezvousUrl: String,
    val rendezvousIds: List<String>?,
    val authorizationToken: String
)
