/*
 * Assembles a PropertyAggregateUseCase for dynamic properties from its four single-purpose use
 * cases, available for ViewModel injection.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.usecases.advancedRemoteControl.GetDynamicAvailabilityUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.GetDynamicRangeUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.GetDynamicValueUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.SetDynamicValueUseCase
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
object DynamicAggregateUseCaseModule {

    /**
     * The AdvancedProperty.Dynamic qualifier keeps this aggregate apart from other
     * PropertyAggregateUseCase bindings. Being unscoped, each request builds a new aggregate.
     * Arguments are passed positionally in the order availability, value, range, set.
     */
    @Provides
    @AdvancedProperty.Dynamic
    fun provideDynamicAggregateUseCase(
        getAvailabilityUseCase: GetDynamicAvailabilityUseCase,
        getValueUseCase: GetDynamicValueUseCase,
        getRangeUseCase: GetDynamicRangeUseCase,
        setValueUseCase: SetDynamicValueUseCase
    ): PropertyAggregateUseCase = PropertyAggregateUseCase(getAvailabilityUseCase, getValueUseCase, getRangeUseCase, setValueUseCase)
}
