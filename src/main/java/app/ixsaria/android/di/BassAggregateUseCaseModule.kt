/*
 * Groups the bass availability, value, range and setter use cases into one
 * PropertyAggregateUseCase exposed under the bass qualifier. The provider is unscoped, so each
 * injection gets a new aggregate. The arguments are positional, so their order must match the
 * aggregate's constructor.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.usecases.advancedRemoteControl.GetBassAvailabilityUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.GetBassRangeUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.GetBassValueUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.SetBassValueUseCase
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase
import dagger.Module
import dagger.Provides

@Module
object BassAggregateUseCaseModule {

    @Provides
    @AdvancedProperty.Bass
    fun provideBassAggregateUseCase(
        getAvailabilityUseCase: GetBassAvailabilityUseCase,
        getValueUseCase: GetBassValueUseCase,
        getRangeUseCase: GetBassRangeUseCase,
        setValueUseCase: SetBassValueUseCase
    ): PropertyAggregateUseCase {
        return PropertyAggregateUseCase(
            getAvailabilityUseCase, getValueUseCase, getRangeUseCase, setValueUseCase
        )
    }
}
