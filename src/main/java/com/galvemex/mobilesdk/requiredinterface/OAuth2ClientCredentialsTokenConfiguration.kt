package com.galvemex.mobilesdk.requiredinterface

/**
 * Settings of an OAuth2 client credentials token request; timeout is in seconds.
 */
interface OAuth2ClientCredentialsTokenConfiguration {
    val timeout: Double
    val tokenServerUrl: String
    val clientID: String
    val clientSecret: String
    val grantType: String
    val scopes: String
}
