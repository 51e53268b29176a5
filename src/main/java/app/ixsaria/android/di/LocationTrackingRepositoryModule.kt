/*
 * Provides the single app-wide LocationTrackingRepository, a DeviceLocationTrackingRepository
 * built from the system LocationManager, a coroutine dispatcher and the logger.
 */
package app.ixsaria.android.di

import android.location.LocationManager
import app.ixsaria.data.repositories.devicelocation.DeviceLocationTrackingRepository
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.repositories.LocationTrackingRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Module
object LocationTrackingRepositoryModule {

    /**
     * The dispatcher is the unqualified CoroutineDispatcher binding, the same type the
     * location-entries module uses as its IO dispatcher.
     */
    @Provides
    @Singleton
    fun provideLocationTrackingRepository(
        locationManager: LocationManager,
        dispatcher: CoroutineDispatcher,
        logger: AppLogger,
    ): LocationTrackingRepository =
        DeviceLocationTrackingRepository(locationManager, dispatcher, logger)
}
