/*
 * Decides once per process which DebugPreferencesRepository the app gets: a DataStore-backed one
 * if the debug menu flag reads true when first injected, otherwise a stub.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.local.DataStoreManager
import app.ixsaria.data.repositories.local.DebugSharedPreferencesRepository
import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.usecases.support.debugmenu.IsDebugMenuEnabledUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

@Module
@InstallIn(SingletonComponent::class)
object DebugPreferencesRepositoryModule {

    @Singleton
    @Provides
    fun providePreferencesRepository(
        isDebugMenuEnabledUseCase: IsDebugMenuEnabledUseCase,
        dataStoreManager: DataStoreManager,
        ioDispatcher: CoroutineDispatcher
    ): DebugPreferencesRepository {
        //NOTE: the repository will be permanently enabled or disabled after app start, opening or closing the menu will not enable or disable the repository
        return runBlocking(ioDispatcher) {
            // first() takes only the current flag value and stops collecting, while runBlocking
            // holds the injecting thread until that value arrives on ioDispatcher.
            if (isDebugMenuEnabledUseCase().first()) {
                DebugSharedPreferencesRepository(dataStoreManager)
            } else {
                // The stub is chosen when the flag is false and needs no DataStoreManager.
                DebugSharedPreferencesRepository.Stub()
            }
        }
    }
}
