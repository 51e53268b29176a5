/*
 * Assembles a PropertyAggregateUseCase for the Cros balance property from four use cases: one for
 * availability, one for the current value, one for the allowed range and one for setting a value.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetCrosBalanceAvailabilityUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetCrosBalanceRangeUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetCrosBalanceValueUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.SetCrosBalanceValueUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal object CrosBalanceAggregateUseCaseModule {

    /**
     * The AdvancedProperty.CrosBalance qualifier lets other properties bind their own
     * PropertyAggregateUseCase under different qualifiers without clashing. The binding is
     * unscoped, so each injection wraps the four use cases in a new aggregate.
     */
    @Provides
    @AdvancedProperty.CrosBalance
    fun provideCrosBalanceAggregateUseCase(
        getAvailabilityUseCase: GetCrosBalanceAvailabilityUseCase,
        getValueUseCase: GetCrosBalanceValueUseCase,
        getRangeUseCase: GetCrosBalanceRangeUseCase,
        setValueUseCase: SetCrosBalanceValueUseCase,
    ): PropertyAggregateUseCase {
        return PropertyAggregateUseCase(
            getAvailabilityUseCase = getAvailabilityUseCase,
            getValueUseCase = getValueUseCase,
            getRangeUseCase = getRangeUseCase,
            setValueUseCase = setValueUseCase,
        )
    }
}
