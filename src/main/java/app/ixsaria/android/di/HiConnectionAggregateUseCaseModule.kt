/*
 * Creates an unscoped HiConnectionAggregateUseCase from the battery-level and device-state use
 * cases, so each injection gets a new instance.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.usecases.aggregates.HiConnectionAggregateUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetRemoteControlDeviceStatesUseCase
import app.ixsaria.domain.usecases.monitoring.GetBatteryLevelUseCase
import dagger.Module
import dagger.Provides

@Module
internal object HiConnectionAggregateUseCaseModule {
    /**
     * The arguments are positional with battery level first, which is the reverse of this method's
     * parameter order, so keep them matched to the constructor.
     */
    @Provides
    fun provideBasicRemoteControlHiConnectionAggregateUseCase(
        getDeviceStatesUseCase: GetRemoteControlDeviceStatesUseCase,
        getBatteryLevelUseCase: GetBatteryLevelUseCase,
    ): HiConnectionAggregateUseCase =
        HiConnectionAggregateUseCase(
            getBatteryLevelUseCase,
            getDeviceStatesUseCase,
        )
}
