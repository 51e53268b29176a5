/*
 * Supplies a GetBatteryLevelUseCase whose coroutine scope combines the injected CoroutineScope
 * with the IO dispatcher.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.repositories.HiMonitoringRepository
import app.ixsaria.domain.usecases.monitoring.GetBatteryLevelUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase

import dagger.Module
import dagger.Provides

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.plus

@Module
internal object GetBatteryLevelUseCaseModule {
    /**
     * scope + ioDispatcher replaces only the dispatcher and keeps the original Job. Cancelling the
     * injected scope therefore also cancels the work the use case starts, while its coroutines run
     * on the IO dispatcher by default.
     */
    @Provides
    fun providesGetBatteryLevelUseCase(
        monitoringRepository: HiMonitoringRepository,
        getPairedHiGroupUseCase: GetPairedHiGroupUseCase,
        scope: CoroutineScope,
        ioDispatcher: CoroutineDispatcher,
    ): GetBatteryLevelUseCase = GetBatteryLevelUseCase(
        monitoringRepository = monitoringRepository,
        getPairedHiGroupUseCase = getPairedHiGroupUseCase,
        scope = scope + ioDispatcher,
    )
}
