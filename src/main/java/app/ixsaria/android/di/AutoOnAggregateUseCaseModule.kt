/*
 * Supplies a DeviceFeatureAggregateUseCase for the auto-on setting, combining its get-status,
 * set-status and fix-mismatch use cases under the DeviceFeature.AutoOn qualifier.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.usecases.aggregates.DeviceFeatureAggregateUseCase
import app.ixsaria.domain.usecases.configuration.FixAutoOnMismatchUseCase
import app.ixsaria.domain.usecases.configuration.GetAutoOnStatusUseCase
import app.ixsaria.domain.usecases.configuration.SetAutoOnStatusUseCase
import dagger.Module
import dagger.Provides

/**
 * Aggregate use case module that groups all auto on settings operations.
 */
@Module
object AutoOnAggregateUseCaseModule {

    /**
     * Unscoped, so a new aggregate is built on each injection. The three use cases are passed by
     * position in get, set, fix order.
     */
    @Provides
    @DeviceFeature.AutoOn
    fun provideAutoOnAggregateUseCase(
        getAutoOnStatusUseCase: GetAutoOnStatusUseCase,
        setAutoOnStatusUseCase: SetAutoOnStatusUseCase,
        fixAutoOnMismatchUseCase: FixAutoOnMismatchUseCase
    ): DeviceFeatureAggregateUseCase = DeviceFeatureAggregateUseCase(
        getAutoOnStatusUseCase,
        setAutoOnStatusUseCase,
        fixAutoOnMismatchUseCase
    )
}
