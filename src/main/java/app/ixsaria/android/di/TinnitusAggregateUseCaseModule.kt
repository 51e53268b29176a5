/*
 * Combines the four tinnitus use cases (availability, value, range and set) into one
 * PropertyAggregateUseCase for ViewModels. The AdvancedProperty.Tinnitus qualifier separates this
 * binding from the speech-focus and treble bindings of the same type.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetTinnitusAvailabilityUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetTinnitusRangeUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetTinnitusValueUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.SetTinnitusValueUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
object TinnitusAggregateUseCaseModule {

    /**
     * The binding is unscoped, so each qualified injection creates a new aggregate. The
     * basic-remote-control use cases are combined here under an AdvancedProperty qualifier.
     */
    @Provides
    @AdvancedProperty.Tinnitus
    fun provideTinnitusAggregateUseCase(
        getAvailabilityUseCase: GetTinnitusAvailabilityUseCase,
        getValueUseCase: GetTinnitusValueUseCase,
        getRangeUseCase: GetTinnitusRangeUseCase,
        setValueUseCase: SetTinnitusValueUseCase,
    ): PropertyAggregateUseCase {
        return PropertyAggregateUseCase(
            getAvailabilityUseCase = getAvailabilityUseCase,
            getValueUseCase = getValueUseCase,
            getRangeUseCase = getRangeUseCase,
            setValueUseCase = setValueUseCase
        )
    }
}
