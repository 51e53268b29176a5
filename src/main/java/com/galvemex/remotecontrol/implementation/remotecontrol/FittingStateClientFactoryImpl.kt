/*
 * Builds fitting state clients on demand. Each client reads the web API configuration afresh and
 * gets a token provider built from that configuration's token settings, while the analytics logger
 * is shared across clients.
 */
package com.galvemex.remotecontrol.implementation.remotecontrol

import com.galvemex.remotecontrol.AnalyticsLogger
import com.galvemex.remotecontrol.FittingStateClientFactory
import com.galvemex.remotecontrol.fittingstateclient.clientlibrary.tokenprovider.OAuth2ClientCredentialsTokenProvider
import com.galvemex.remotecontrol.fittingstateclient.fittingstateclient.FittingStateClient
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.WebApiClientConfigProvider

/**
 * Creates each fitting state client with the configuration current at that moment.
 */
class FittingStateClientFactoryImpl(
    private val webApiClientConfigProvider: WebApiClientConfigProvider,
    private val analyticsLogger: AnalyticsLogger
) : FittingStateClientFactory {

    override fun createFittingStateClient(): FittingStateClient {
        // The configuration is read once and used for both the client and its token provider, so
        // the two cannot disagree if the provider's value changes between reads.
        val configuration = webApiClientConfigProvider.configuration

        // Each call returns a new client with its own token provider.
        return FittingStateClient(
            configuration,
            OAuth2ClientCredentialsTokenProvider(configuration.tokenConfiguration),
            analyticsLogger
        )
    }
}
