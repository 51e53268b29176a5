/*
 * Binds the debug OTA firmware update repository interface to FakeOtaUpdateRepository for the
 * whole app.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.FakeOtaUpdateRepository
import app.ixsaria.domain.repositories.DebugOtaFirmwareUpdateRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class DebugOtaFirmwareUpdateRepositoryModule {

    /**
     * Singleton scope makes every injection of DebugOtaFirmwareUpdateRepository share one
     * FakeOtaUpdateRepository instance.
     */
    @Singleton
    @Binds
    abstract fun provideDebugOtaFirmwareUpdateRepository(fakeOtaUpdateRepository: FakeOtaUpdateRepository): DebugOtaFirmwareUpdateRepository
}
