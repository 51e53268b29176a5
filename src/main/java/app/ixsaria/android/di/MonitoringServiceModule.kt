/*
 * Provides a MonitoringService from the SDK for the devices read from pairedDevices.value at the
 * moment of injection.
 */
package app.ixsaria.android.di

import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobilesdk.services.monitoring.MonitoringService
import com.galvemex.mobilesdk.services.pairing.PairingService

import dagger.Module
import dagger.Provides

@Module
object MonitoringServiceModule {
    @Provides
    fun provideMonitoringService(
        galvemexMobile: GalvemexMobile,
        pairingService: PairingService
    ): MonitoringService? = try {
        galvemexMobile.getMonitoringService(pairingService.pairedDevices.value)
    } catch (_: Exception) {
        // Any exception from the SDK call yields null, so consumers must handle a missing service.
        null
    }
}
