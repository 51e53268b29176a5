/*
 * Binds SecureLocationRepository as the app-wide HiLocationInfoRepository; with @Binds and
 * @Singleton, every consumer of the interface shares one instance.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.devicelocation.SecureLocationRepository
import app.ixsaria.domain.repositories.HiLocationInfoRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class HiLocationInfoRepositoryModule {

    @Binds
    @Singleton
    abstract fun provideHiLocationInfoRepository(
        secureLocationRepository: SecureLocationRepository
    ): HiLocationInfoRepository
}
