/*
 * Bundles a token, gateway URL, and application, client and rendezvous identifiers into one
 * immutable value.
 */
package com.galvemex.remotesupport.manager.liveswitch.configuration

data class LiveSwitchConfiguration(
  val token: String,
  val gatewayUrl: String,
  val applicationId: String,
  val clientId: String,
  val rendezvousId: String,
)
