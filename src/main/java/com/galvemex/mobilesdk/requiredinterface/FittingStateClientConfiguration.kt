package com.galvemex.mobilesdk.requiredinterface

/**
 * Settings of the fitting state client; times are in seconds.
 */
interface FittingStateClientConfiguration {
    val tokenConfiguration: OAuth2ClientCredentialsTokenConfiguration
    val totalTimeout: Double
    val singleTimeout: Double
    var pollingInterval: Double
    fun getFittingStateUrl(): String
}
