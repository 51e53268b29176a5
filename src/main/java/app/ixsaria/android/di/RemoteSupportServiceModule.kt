/*
 * Supplies a factory that, for an authorization token and rendezvous ids, builds a remote support
 * configuration from the backend config and asks the SDK for a service. Each call stores its
 * result in the shared service field and then passes it to onServiceInitialized. If the SDK
 * throws, the previous service, possibly null, is returned and stored again.
 */
package app.ixsaria.android.di

import app.ixsaria.data.models.BackendConfig
import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobilesdk.services.remotesupport.RemoteSupportConfiguration
import com.galvemex.mobilesdk.services.remotesupport.RemoteSupportService
import dagger.Module
import dagger.Provides

@Module
object RemoteSupportServiceModule {
    /**
     * Shared by every factory call: read as the fallback when the SDK throws, then overwritten
     * with that call's result.
     */
    var service: RemoteSupportService? = null

    var onServiceInitialized: (RemoteSupportService?) -> Unit = {}

    @Provides
    fun provideRemoteSupportServiceFunction(
        backendConfig: BackendConfig,
        galvemexMobile: GalvemexMobile
    ): (String, List<String>) -> RemoteSupportService? {
        return  { token, rendezvousIds ->

            val signalingUrl = backendConfig.signalingUrl
            val rendezvousUrl = backendConfig.rendezvousUrl
            val apiKey = backendConfig.apiKey


            val remoteSupportConfig = RemoteSupportConfiguration(
                signalingUrl = signalingUrl,
                apiKey = apiKey,
                rendezvousUrl = rendezvousUrl,
                rendezvousIds = rendezvousIds,
                authorizationToken = token
            )

            // Falls back to the previously created service if the SDK fails to create a new one
            val remoteSupportService = try {
                galvemexMobile.getRemoteSupportService(remoteSupportConfig)
            } catch (e: Exception) {
                service
            }
            // Stored before the callback runs, so onServiceInitialized sees the same value when it
            // reads service.
            service = remoteSupportService
            onServiceInitialized(remoteSupportService)
            remoteSupportService
        }
    }
}
