/*
 * Supplies a DeviceFeatureAggregateUseCase for tap control by bundling the get-status, set-status
 * and fix-mismatch use cases that Dagger injects. Consumers must request the aggregate with the
 * DeviceFeature.TapControl qualifier to receive this bundle.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.usecases.aggregates.DeviceFeatureAggregateUseCase
import app.ixsaria.domain.usecases.configuration.FixAcceptEndCallOrStreamMismatchUseCase
import app.ixsaria.domain.usecases.configuration.GetAcceptEndCallOrStreamStatusUseCase
import app.ixsaria.domain.usecases.configuration.SetAcceptEndCallOrStreamStatusUseCase
import dagger.Module
import dagger.Provides

/**
 * Aggregate use case module that groups all accept/end call or accept stream settings operations.
 */
@Module
object AcceptEndCallOrAcceptStreamAggregateUseCase {

    /**
     * Not scoped, so Dagger builds a new aggregate on each injection. Arguments are passed by
     * position, so their order must match the aggregate's constructor.
     */
    @Provides
    @DeviceFeature.TapControl
    fun provideAcceptEndCallOrAcceptStreamAggregateUseCase(
        getAcceptEndCallOrStreamStatusUseCase: GetAcceptEndCallOrStreamStatusUseCase,
        setAcceptEndCallOrStreamStatusUseCase: SetAcceptEndCallOrStreamStatusUseCase,
        fixAcceptEndCallOrStreamMismatchUseCase: FixAcceptEndCallOrStreamMismatchUseCase
    ): DeviceFeatureAggregateUseCase = DeviceFeatureAggregateUseCase(
        getAcceptEndCallOrStreamStatusUseCase,
        setAcceptEndCallOrStreamStatusUseCase,
        fixAcceptEndCallOrStreamMismatchUseCase
    )
}
