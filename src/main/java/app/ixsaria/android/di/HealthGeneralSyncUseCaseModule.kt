/*
 * Builds the single HealthGeneralSyncUseCase for the Dagger graph from nine health and
 * configuration collaborators plus a coroutine scope. Dagger resolves each parameter by type,
 * calls the provider on first request and caches the result, so every consumer shares one
 * instance.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.repositories.health.HiHealthSyncRepository
import app.ixsaria.domain.usecases.background.UpdateHealthRecordOffsetsIfNeededUseCase
import app.ixsaria.domain.usecases.configuration.UpdateTimestampUseCase
import app.ixsaria.domain.usecases.health.GetSupportedFitnessMetricKindsUseCase
import app.ixsaria.domain.usecases.health.healthdata.GetHealthDataUseCase
import app.ixsaria.domain.usecases.health.healthdata.GetNotSyncedRecordsDateIntervalsUseCase
import app.ixsaria.domain.usecases.health.sync.GetHealthMetricsSyncTimeUseCase
import app.ixsaria.domain.usecases.health.sync.HealthGeneralSyncUseCase
import app.ixsaria.domain.usecases.health.sync.NeedSyncHealthDataUseCase
import app.ixsaria.domain.usecases.health.sync.SetupUploadHealthRecordsUseCase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Module
object HealthGeneralSyncUseCaseModule {
    @Provides
    @Singleton
    fun provideHealthGeneralSyncUseCase(
        scope: CoroutineScope,
        supportedMetricKindsUseCase: GetSupportedFitnessMetricKindsUseCase,
        syncTimeUseCase: GetHealthMetricsSyncTimeUseCase,
        outOfSyncIntervalsUseCase: GetNotSyncedRecordsDateIntervalsUseCase,
        getHealthDataUseCase: GetHealthDataUseCase,
        needSyncHealthDataUseCase: NeedSyncHealthDataUseCase,
        healthSyncRepository: HiHealthSyncRepository,
        setupUploadHealthRecordsUseCase: SetupUploadHealthRecordsUseCase,
        updateTimestampUseCase: UpdateTimestampUseCase,
        updateHealthRecordOffsetsIfNeededUseCase: UpdateHealthRecordOffsetsIfNeededUseCase
    ): HealthGeneralSyncUseCase {
        // The scope is handed over unchanged as externalCoroutineScope, with no dispatcher added.
        // The use case's coroutines therefore follow that scope's dispatcher and end when its Job
        // is cancelled. The other parameters keep their names except where the constructor's names
        // differ.
        return HealthGeneralSyncUseCase(
            externalCoroutineScope = scope,
            supportedMetricKindsUseCase = supportedMetricKindsUseCase,
            syncTimeUseCase = syncTimeUseCase,
            outOfSyncIntervalsUseCase = outOfSyncIntervalsUseCase,
            getHealthDataUseCase = getHealthDataUseCase,
            needSyncHealthDataUseCase = needSyncHealthDataUseCase,
            healthSyncRepository = healthSyncRepository,
            setupUploadHealthRecordsUseCase = setupUploadHealthRecordsUseCase,
            updateTimestampUseCase = updateTimestampUseCase,
            updateHealthRecordOffsetsIfNeededUseCase = updateHealthRecordOffsetsIfNeededUseCase
        )
    }
}
