/*
 * Binds MonitoringRepository as the singleton implementation of RssiRepository, so consumers of
 * RssiRepository share that monitoring repository instance.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.MonitoringRepository
import app.ixsaria.domain.repositories.RssiRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class RssiRepositoryModule {
    @Singleton
    @Binds
    abstract fun provideRssiRepository(
        monitoringRepository: MonitoringRepository
    ): RssiRepository
}
