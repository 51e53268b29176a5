/*
 * Combines the four speech-focus use cases (availability, value, range and set) into one
 * PropertyAggregateUseCase for ViewModels. The AdvancedProperty.SpeechFocus qualifier separates
 * this binding from the treble and tinnitus bindings of the same type.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.usecases.advancedRemoteControl.GetSpeechFocusAvailabilityUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.GetSpeechFocusRangeUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.GetSpeechFocusValueUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.SetSpeechFocusValueUseCase
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
object SpeechFocusAggregateUseCaseModule {

    /**
     * The binding is unscoped, so each injection gets a new aggregate. Injection sites must carry
     * the same qualifier, or Hilt cannot choose between the PropertyAggregateUseCase bindings.
     */
    @Provides
    @AdvancedProperty.SpeechFocus
    fun provideSpeechFocusAggregateUseCase(
        getAvailabilityUseCase: GetSpeechFocusAvailabilityUseCase,
        getValueUseCase: GetSpeechFocusValueUseCase,
        getRangeUseCase: GetSpeechFocusRangeUseCase,
        setValueUseCase: SetSpeechFocusValueUseCase,
    ): PropertyAggregateUseCase {
        return PropertyAggregateUseCase(
            getAvailabilityUseCase = getAvailabilityUseCase,
            getValueUseCase = getValueUseCase,
            getRangeUseCase = getRangeUseCase,
            setValueUseCase = setValueUseCase
        )
    }
}
