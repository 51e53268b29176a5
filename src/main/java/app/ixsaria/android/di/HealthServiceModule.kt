package app.ixsaria.android.di

import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobilesdk.services.health.HealthService
import com.galvemex.mobilesdk.services.pairing.PairingService
import dagger.Module
import dagger.Provides

/**
 * Provides the [HealthService] for the currently paired devices.
 *
 * Provides null if no device is paired or if obtaining the service fails.
 */
@Module
internal object HealthServiceModule {
    /**
     * This binding is unscoped, so every request runs this body again and sees the devices paired
     * at that moment.
     */
    @Provides
    fun provideHealthService(
        galvemexMobile: GalvemexMobile,
        pairingService: PairingService,
    ): HealthService? =
        try {
            // An empty paired list becomes null, so no health service is requested without
            // devices.
            val devices = pairingService.pairedDevices.value.takeIf { it.isNotEmpty() }
            devices?.let { galvemexMobile.getHealthService(it) }
        } catch (e: Exception) {
            // Fall back to no health service
            null
        }
}
