/*
 * Supplies Remote Control's fitting state client with one configuration built from Distance
 * Support configuration parameters: the token server, the client credentials, the fitting state
 * base URL and the API key. The timeouts and the polling interval are fixed values.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.manager

import com.galvemex.distancesupport.model.factory.Factory
import com.galvemex.remotecontrol.fittingstateclient.clientlibrary.OAuth2ClientCredentialsTokenConfiguration
import com.galvemex.remotecontrol.fittingstateclient.fittingstateclient.FittingStateClientConfiguration
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.WebApiClientConfigProvider

/**
 * Interface for network access from Remote Control to App.
 */
internal class WebApiClientAccessImpl : WebApiClientConfigProvider {

    /**
     * Built on the first getConfiguration call from the Distance Support factory's configuration
     * at that moment, then reused, so parameters changed after that are not picked up.
     */
    private val config: FittingStateClientConfiguration by lazy {
        val remoteConfiguration = Factory.instance.configuration

        val clientCredentialsTokenConfiguration = OAuth2ClientCredentialsTokenConfiguration(
            timeout = 30.0,
            tokenServerUrl = remoteConfiguration.getParameter("ESOL_IDENTITY_AUTH_URL"),
            clientId = remoteConfiguration.getParameter("ESOL_IDENTITY_CLIENT_ID_M2M"),
            clientSecret = remoteConfiguration.getParameter("ESOL_IDENTITY_CLIENT_SECRET_M2M"),
            scopes = ""
        )

        // Only fittingStateUrl and apiKey come from configuration here, and the other fields are
        // fixed values.
        return@lazy FittingStateClientConfiguration(
            tokenConfiguration = clientCredentialsTokenConfiguration,
            totalTimeout = 60.0,
            singleTimeout = 30.0,
            pollingInterval = 0.15,
            fittingStateUrl = remoteConfiguration.getParameter("FP_API_BASE_URL"),
            eventUrl = "",
            apiKey = remoteConfiguration.getParameter("API_KEY"),
            userAgent = ""
        )
    }

    override fun getConfiguration(): FittingStateClientConfiguration {
        return config
    }
}
