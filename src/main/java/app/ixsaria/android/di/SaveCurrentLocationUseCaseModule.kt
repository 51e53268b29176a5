/*
 * Builds one singleton SaveCurrentHisLocationUseCase from the location info repository, the
 * location tracking repository and the injected coroutine dispatcher, passed in that constructor
 * order.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.repositories.HiLocationInfoRepository
import app.ixsaria.domain.repositories.LocationTrackingRepository
import app.ixsaria.domain.usecases.location.SaveCurrentHisLocationUseCase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Module
object SaveCurrentLocationUseCaseModule {
    /**
     * Dagger resolves this binding by its return type, not by the method name, so callers request
     * SaveCurrentHisLocationUseCase directly.
     */
    @Provides
    @Singleton
    fun provideSubscribeToDeviceLocationUpdatesUseCase(
        hiLocationInfoRepository: HiLocationInfoRepository,
        locationTackingRepository: LocationTrackingRepository,
        dispatcher: CoroutineDispatcher,
    ): SaveCurrentHisLocationUseCase {
        return SaveCurrentHisLocationUseCase(
            hiLocationInfoRepository,
            locationTackingRepository,
            dispatcher,
        )
    }
}
