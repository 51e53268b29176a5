/*
 * Provides the singleton DebugDeviceLocationRepository as a SecureLocationRepository. It is built
 * on secure storage, the regular and debug preference repositories, and the debug Hi location
 * entries repository.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.devicelocation.SecureLocationRepository
import app.ixsaria.data.repositories.local.SecureStorage
import app.ixsaria.domain.repositories.DebugDeviceLocationRepository
import app.ixsaria.domain.repositories.DebugHiLocationEntriesRepository
import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.repositories.PreferencesRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DebugDeviceLocationRepositoryModule {

    @Provides
    @Singleton
    fun provideDebugDeviceLocationRepository(
        secureStorage: SecureStorage,
        preferencesRepository: PreferencesRepository,
        debugPreferencesRepository: DebugPreferencesRepository,
        debugHiLocationEntriesRepository: DebugHiLocationEntriesRepository,
    ): DebugDeviceLocationRepository {
        // The arguments are passed by position, so this order must follow the order of the
        // SecureLocationRepository constructor's parameters. Because the binding is
        // singleton-scoped, every consumer sees the same repository and any state it keeps.
        return SecureLocationRepository(
            secureStorage,
            preferencesRepository,
            debugPreferencesRepository,
            debugHiLocationEntriesRepository,
        )
    }

}
