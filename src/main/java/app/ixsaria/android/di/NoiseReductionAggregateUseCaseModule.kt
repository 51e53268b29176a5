/*
 * Groups the four noise-reduction use cases for availability, value, range and setting the value
 * into one PropertyAggregateUseCase, under the AdvancedProperty.NoiseReduction qualifier.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.usecases.advancedRemoteControl.GetNoiseReductionAvailabilityUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.GetNoiseReductionRangeUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.GetNoiseReductionValueUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.SetNoiseReductionValueUseCase
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase

import dagger.Module
import dagger.Provides

@Module
object NoiseReductionAggregateUseCaseModule {
    /**
     * The qualifier keeps this binding apart from the Middle aggregate of the same type. Without
     * it, a plain request for PropertyAggregateUseCase would be ambiguous. With no scope, every
     * injection builds a new aggregate.
     */
    @Provides
    @AdvancedProperty.NoiseReduction
    fun provideNoiseReductionAggregateUseCase(
        getAvailabilityUseCase: GetNoiseReductionAvailabilityUseCase,
        getValueUseCase: GetNoiseReductionValueUseCase,
        getRangeUseCase: GetNoiseReductionRangeUseCase,
        setValueUseCase: SetNoiseReductionValueUseCase
    ) = PropertyAggregateUseCase(
        getAvailabilityUseCase,
        getValueUseCase,
        getRangeUseCase,
        setValueUseCase
    )
}
