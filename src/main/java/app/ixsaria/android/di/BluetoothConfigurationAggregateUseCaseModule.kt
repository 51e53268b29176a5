/*
 * Combines the use cases for reading, setting and fixing a mismatch in the Bluetooth configuration
 * status into one DeviceFeatureAggregateUseCase under the Bluetooth configuration qualifier. The
 * three are passed positionally in get, set, fix order, which must match the aggregate's
 * constructor. A new aggregate is built on each injection.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.usecases.aggregates.DeviceFeatureAggregateUseCase
import app.ixsaria.domain.usecases.configuration.FixBluetoothConfigurationMismatchUseCase
import app.ixsaria.domain.usecases.configuration.GetBluetoothConfigurationStatusUseCase
import app.ixsaria.domain.usecases.configuration.SetBluetoothConfigurationStatusUseCase
import dagger.Module
import dagger.Provides

@Module
object BluetoothConfigurationAggregateUseCaseModule {

    @Provides
    @DeviceFeature.BluetoothConfiguration
    fun provideBluetoothConfigurationAggregateUseCase(
        getBluetoothConfigurationStatusUseCase: GetBluetoothConfigurationStatusUseCase,
        setBluetoothConfigurationStatusUseCase: SetBluetoothConfigurationStatusUseCase,
        fixBluetoothConfigurationMismatchUseCase: FixBluetoothConfigurationMismatchUseCase
    ): DeviceFeatureAggregateUseCase {
        return DeviceFeatureAggregateUseCase(
            getBluetoothConfigurationStatusUseCase,
            setBluetoothConfigurationStatusUseCase,
            fixBluetoothConfigurationMismatchUseCase
        )
    }
}
