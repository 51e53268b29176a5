/*
 * Builds the Bluetooth state logging use case from the application context, the exception logger,
 * a shared coroutine scope and Constants.bluetoothStuckDelay. The adapter stays nullable because
 * BluetoothAdapterModule may provide null.
 */
package app.ixsaria.android.di

import android.bluetooth.BluetoothAdapter
import android.content.Context
import app.ixsaria.data.usecases.BluetoothStateLoggingUseCase
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.usecases.logging.BluetoothLoggingUseCase
import app.ixsaria.ui.common.ui.common.Constants
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope

@Module
object BluetoothLoggingUseCaseModule {

    @Provides
    fun providesBluetoothLoggingUseCase(
        @ApplicationContext context: Context,
        exceptionLogger: ExceptionLogger,
        bluetoothAdapter: BluetoothAdapter?,
        scope: CoroutineScope
    ): BluetoothLoggingUseCase {
        return BluetoothStateLoggingUseCase(
            context,
            exceptionLogger,
            bluetoothAdapter,
            scope,
            Constants.bluetoothStuckDelay
        )
    }
}
