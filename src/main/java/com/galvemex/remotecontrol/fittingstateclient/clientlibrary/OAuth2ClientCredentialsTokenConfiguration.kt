/*
 * Immutable settings for an OAuth2 client-credentials token request: server URL, client
 * credentials, scopes and timeout.
 */
package com.galvemex.remotecontrol.fittingstateclient.clientlibrary

data class OAuth2ClientCredentialsTokenConfiguration(
    val timeout: Double,
    val tokenServerUrl: String,
    val clientId: String,
    val clientSecret: String,
    val scopes: String
)
