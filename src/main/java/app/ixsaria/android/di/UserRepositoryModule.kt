/*
 * Binds UserRepository to one PersistedUserRepository per component. Every dependency Dagger
 * supplies to the provider is handed straight to that constructor: the account API, secure
 * storage, the IO dispatcher, the preference, health metric, health sync, goal and unit
 * repositories, and the exception logger. The provider adds no logic of its own.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.backend.PersistedUserRepository
import app.ixsaria.data.repositories.local.SecureStorage
import app.ixsaria.data.services.facade.AccountRequestApi
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.repositories.MeasurementUnitRepository
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.repositories.StepGoalsRepository
import app.ixsaria.domain.repositories.UserRepository
import app.ixsaria.domain.repositories.WearingTimeGoalsRepository
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.repositories.health.HiHealthSyncRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Module
object UserRepositoryModule {

    @Provides
    @Singleton
    fun provideUserRepository(
        accountRequestApi: AccountRequestApi,
        secureStorage: SecureStorage,
        ioDispatcher: CoroutineDispatcher,
        preferencesRepository: PreferencesRepository,
        healthMetricsRepository: HiHealthMetricsRepository,
        healthSyncRepository: HiHealthSyncRepository,
        measurementUnitRepository: MeasurementUnitRepository,
        wearingTimeGoalsRepository: WearingTimeGoalsRepository,
        stepGoalsRepository: StepGoalsRepository,
        exceptionLogger: ExceptionLogger,
    ): UserRepository =
        PersistedUserRepository(
            accountRequestApi,
            secureStorage,
            ioDispatcher,
            preferencesRepository,
            healthMetricsRepository,
            healthSyncRepository,
            wearingTimeGoalsRepository,
            stepGoalsRepository,
            measurementUnitRepository,
            exceptionLogger
        )
}
