/*
 * Creates a new WaitUntilPairedHisTypeResultIsSetUseCase from the preferences repository and the
 * HiMonitoringRepository on each injection, since the provider is unscoped.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.repositories.HiMonitoringRepository
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.monitoring.WaitUntilPairedHisTypeResultIsSetUseCase
import dagger.Module
import dagger.Provides

@Module
object SetPairedHisTypeUseCaseModule {
    /**
     * Dagger matches this provider by its return type, so the method name has no effect on which
     * use case is injected.
     */
    @Provides
    fun providesGetBatteryLevelUseCase(
        preferencesRepository: PreferencesRepository,
        monitoringRepository: HiMonitoringRepository,
    ): WaitUntilPairedHisTypeResultIsSetUseCase {
        return WaitUntilPairedHisTypeResultIsSetUseCase(preferencesRepository, monitoringRepository)
    }
}
