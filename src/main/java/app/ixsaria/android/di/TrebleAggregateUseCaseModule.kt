/*
 * Combines the four treble use cases (availability, value, range and set) into one
 * PropertyAggregateUseCase for ViewModels. The AdvancedProperty.Treble qualifier separates this
 * binding from the speech-focus and tinnitus bindings of the same type.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.usecases.advancedRemoteControl.GetTrebleAvailabilityUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.GetTrebleRangeUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.GetTrebleValueUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.SetTrebleValueUseCase
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
object TrebleAggregateUseCaseModule {

    /**
     * The binding is unscoped, so every qualified injection gets a new aggregate. A consumer
     * without the Treble qualifier cannot receive this binding.
     */
    @Provides
    @AdvancedProperty.Treble
    fun provideTrebleAggregateUseCase(
        getAvailabilityUseCase: GetTrebleAvailabilityUseCase,
        getValueUseCase: GetTrebleValueUseCase,
        getRangeUseCase: GetTrebleRangeUseCase,
        setValueUseCase: SetTrebleValueUseCase,
    ): PropertyAggregateUseCase {
        return PropertyAggregateUseCase(
            getAvailabilityUseCase = getAvailabilityUseCase,
            getValueUseCase = getValueUseCase,
            getRangeUseCase = getRangeUseCase,
            setValueUseCase = setValueUseCase
        )
    }
}
