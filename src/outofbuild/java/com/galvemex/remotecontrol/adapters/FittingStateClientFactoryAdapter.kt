/*
 * Builds fitting-state clients and business-state upload clients from the configuration held by a
 * WebApiClientAccess. Each new client gets its own OAuth2 client-credentials token provider, made
 * from that configuration's token settings.
 */
package com.galvemex.remotecontrol.adapters

import com.galvemex.remotecontrol.FittingStateClientFactory
import com.galvemex.remotecontrol.fittingstateclient.clientlibrary.tokenprovider.OAuth2ClientCredentialsTokenProvider
import com.galvemex.remotecontrol.fittingstateclient.fittingstateclient.FittingStateClient
import com.galvemex.remotecontrol.fittingstateclient.stateupload.BusinessStateUploadClient
import com.galvemex.remotecontrol.requiredinterface.WebApiClientAccess

internal class FittingStateClientFactoryAdapter(
    private val adaptee: WebApiClientAccess
) : FittingStateClientFactory {

    /**
     * Create a fitting state client
     */
    override fun createFittingStateClient(): FittingStateClient {
        // A new token provider is made on every call, so two clients never share one.
        val tokenProvider = OAuth2ClientCredentialsTokenProvider(adaptee.configuration.tokenConfiguration)
        return FittingStateClient(adaptee.configuration, tokenProvider)
    }

    /**
     * Create a business state upload client
     */
    fun createBusinessStateUploadClient(): BusinessStateUploadClient {
        // This method has no override, so it is not part of FittingStateClientFactory and can only
        // be reached through this concrete type.
        val tokenProvider = OAuth2ClientCredentialsTokenProvider(adaptee.configuration.tokenConfiguration)
        return BusinessStateUploadClient(adaptee.configuration, tokenProvider)
    }
}
