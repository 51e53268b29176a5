/*
 * Bundles the volume availability, value, range and set use cases into a single
 * PropertyAggregateUseCase. It is exposed under the AdvancedProperty.Volume qualifier, so
 * injection sites must request it with that qualifier.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.usecases.advancedRemoteControl.GetVolumeAvailabilityUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.GetVolumeRangeUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.GetVolumeValueUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.SetVolumeValueUseCase
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase
import dagger.Module
import dagger.Provides

@Module
object VolumeAggregateUseCaseModule {

    /**
     * Unscoped, so Dagger builds a new aggregate for every injection.
     */
    @Provides
    @AdvancedProperty.Volume
    fun provideVolumeAggregateUseCase(
        getAvailabilityUseCase: GetVolumeAvailabilityUseCase,
        getValueUseCase: GetVolumeValueUseCase,
        getRangeUseCase: GetVolumeRangeUseCase,
        setValueUseCase: SetVolumeValueUseCase
    ) = PropertyAggregateUseCase(
        getAvailabilityUseCase, getValueUseCase, getRangeUseCase, setValueUseCase
    )
}
