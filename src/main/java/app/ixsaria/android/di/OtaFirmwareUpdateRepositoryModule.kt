/*
 * Picks which OtaFirmwareUpdateRepository the app receives, the fake one or the SDK-backed
 * OtaUpdateRepository, by reading a debug preference when the binding is first created.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.FakeOtaUpdateRepository
import app.ixsaria.data.repositories.sdkbasedrepositories.OtaUpdateRepository
import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.repositories.OtaFirmwareUpdateRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking

@Module
object OtaFirmwareUpdateRepositoryModule {
    @Singleton
    @Provides
    fun provideOtaFirmwareUpdateRepository(
        repository: OtaUpdateRepository,
        debugPreferencesRepository: DebugPreferencesRepository,
        fakeOtaUpdateRepository: FakeOtaUpdateRepository,
        ioDispatcher: CoroutineDispatcher
    ): OtaFirmwareUpdateRepository {
        // Blocks the injecting thread until the preference is read on ioDispatcher; because the
        // binding is @Singleton, the choice holds for the component's lifetime, so later changes
        // to the flag are not seen by this instance.
        return runBlocking(ioDispatcher) {
            if (debugPreferencesRepository.useFakeOtaRepository.getValue()) {
                fakeOtaUpdateRepository
            } else {
                repository
            }
        }
    }
}
