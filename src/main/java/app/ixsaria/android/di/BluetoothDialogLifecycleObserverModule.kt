/*
 * Declares an assisted factory that builds a BluetoothDialogLifecycleObserver from a
 * caller-supplied BluetoothDialogNavigation, with Dagger supplying every other dependency.
 */
package app.ixsaria.android.di

import app.ixsaria.android.bluetooth.BluetoothDialogLifecycleObserver
import app.ixsaria.android.bluetooth.BluetoothDialogNavigation
import dagger.Module
import dagger.assisted.AssistedFactory

@Module
object BluetoothDialogLifecycleObserverModule {

    @AssistedFactory
    interface Factory {
        fun create(
            bluetoothDialogNavigation: BluetoothDialogNavigation
        ): BluetoothDialogLifecycleObserver
    }
}
