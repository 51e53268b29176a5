/*
 * Assembles a PropertyAggregateUseCase for ambient balance from four injected use cases:
 * availability, current value, range and setter. The result is bound under the
 * AdvancedProperty.AmbientBalance qualifier.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetAmbientBalanceAvailabilityUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetAmbientBalanceRangeUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetAmbientBalanceValueUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.SetAmbientBalanceValueUseCase
import dagger.Module
import dagger.Provides

@Module
object AmbientBalanceAggregateUseCaseModule {

    /**
     * Unscoped, so each injection gets a fresh aggregate. The positional argument order
     * (availability, value, range, set) must match the constructor.
     */
    @Provides
    @AdvancedProperty.AmbientBalance
    fun provideAmbientBalanceAggregateUseCase(
        getAvailabilityUseCase: GetAmbientBalanceAvailabilityUseCase,
        getValueUseCase: GetAmbientBalanceValueUseCase,
        getRangeUseCase: GetAmbientBalanceRangeUseCase,
        setValueUseCase: SetAmbientBalanceValueUseCase
    ): PropertyAggregateUseCase = PropertyAggregateUseCase(
        getAvailabilityUseCase,
        getValueUseCase,
        getRangeUseCase,
        setValueUseCase
    )
}
