package com.galvemex.remotecontrol.fittingstateclient.fittingstateclient

import com.galvemex.remotecontrol.fittingstateclient.clientlibrary.OAuth2ClientCredentialsTokenConfiguration

/** Information required to use a FittingStateClient. */
data class FittingStateClientConfiguration(
    /** Object configuring the token provider. */
    val tokenConfiguration: OAuth2ClientCredentialsTokenConfiguration,
    /** Total time allowed to request the result before a timeout occurs. */
    val totalTimeout: Double,
    /** Time allowed for a single request of the result before a timeout occurs. */
    val singleTimeout: Double,
    /** Poll interval. */
    val pollingInterval: Double,
    /** The URL where to let translate the fitting configuration to fitting state blob. */
    val fittingStateUrl: String,
    /** The URL where to submit events. */
    val eventUrl: String,
    /** API Key for communication with the server. */
    val apiKey: String,
    /** The user agent identifying your application. */
    val userAgent: String
)
