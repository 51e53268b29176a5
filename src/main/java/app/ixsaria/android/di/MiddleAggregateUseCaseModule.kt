/*
 * Groups the four Middle use cases for availability, value, range and setting the value into one
 * PropertyAggregateUseCase, under the AdvancedProperty.Middle qualifier.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.usecases.advancedRemoteControl.GetMiddleAvailabilityUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.GetMiddleRangeUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.GetMiddleValueUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.SetMiddleValueUseCase
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase

import dagger.Module
import dagger.Provides

@Module
object MiddleAggregateUseCaseModule {
    /**
     * The qualifier keeps this binding apart from the noise-reduction aggregate of the same type.
     * With no scope, each injection point gets a new aggregate.
     */
    @Provides
    @AdvancedProperty.Middle
    fun provideMiddleAggregateUseCase(
        getAvailabilityUseCase: GetMiddleAvailabilityUseCase,
        getValueUseCase: GetMiddleValueUseCase,
        getRangeUseCase: GetMiddleRangeUseCase,
        setValueUseCase: SetMiddleValueUseCase
    ) = PropertyAggregateUseCase(
        getAvailabilityUseCase,
        getValueUseCase,
        getRangeUseCase,
        setValueUseCase
    )
}
