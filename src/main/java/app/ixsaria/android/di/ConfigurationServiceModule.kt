/*
 * Looks up the configuration service from the SDK entry object for the currently paired devices,
 * and yields null when that lookup throws.
 */
package app.ixsaria.android.di

import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobilesdk.services.configuration.ConfigurationService
import com.galvemex.mobilesdk.services.pairing.PairingService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object ConfigurationServiceModule {

    /**
     * The binding is unscoped, so each resolution rereads pairedDevices.value and asks the SDK
     * again.
     */
    @Provides
    fun provideConfigurationService(
        galvemexMobile: GalvemexMobile,
        pairingService: PairingService,
    ): ConfigurationService? = try {
        val pairedDevices = pairingService.pairedDevices.value

        galvemexMobile.getConfigurationService(pairedDevices)
    } catch (_: Exception) {
        null
    }
}
