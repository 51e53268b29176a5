/*
 * Combines a direct read of the adapter's enabled flag with the broadcast-driven stream from the
 * observer. The mediator starts at ON or OFF from the adapter and then takes each differing state
 * the observer emits. bluetoothEnabledLD reduces that to a Boolean in which TURNING_ON counts as
 * false.
 */
package app.ixsaria.android.bluetooth

import android.bluetooth.BluetoothAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import javax.inject.Inject

class BluetoothManager @Inject constructor(
    val bluetoothLifecycleObserver: BluetoothLifecycleObserver,
    private val bluetoothAdapter: BluetoothAdapter?
) {
    val bluetoothEnabled: Boolean
        get() = bluetoothAdapter?.isEnabled ?: false

    val bluetoothStateLD: LiveData<BluetoothState> = MediatorLiveData<BluetoothState>().apply {
        value = if (bluetoothEnabled) BluetoothState.ON else BluetoothState.OFF
        addSource(bluetoothLifecycleObserver.bluetoothStateLD) { bluetoothState ->
            if (value != bluetoothState) {
                value = bluetoothState
            }
        }
    }

    /**
     * distinctUntilChanged stops OFF followed by TURNING_ON from emitting false twice.
     */
    val bluetoothEnabledLD: LiveData<Boolean> = bluetoothStateLD.map { bluetoothState ->
        bluetoothState == BluetoothState.ON
    }.distinctUntilChanged()
}
