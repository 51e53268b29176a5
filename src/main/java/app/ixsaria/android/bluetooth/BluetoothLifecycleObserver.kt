/*
 * Tracks the Bluetooth adapter's power state for the lifetime of a fragment and exposes it as
 * LiveData. A broadcast receiver is registered on the host activity in onCreate and unregistered
 * in onDestroy. In between, each ACTION_STATE_CHANGED intent is mapped to a BluetoothState and
 * posted only when it differs from the current value.
 */
package app.ixsaria.android.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject

class BluetoothLifecycleObserver @Inject constructor(
    private val fragment: Fragment
) : DefaultLifecycleObserver {

    private val _bluetoothStateLD = MutableLiveData<BluetoothState>()
    val bluetoothStateLD: LiveData<BluetoothState> = _bluetoothStateLD

    private val intentFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)

    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                intent.toBluetoothState()?.updateBluetoothStateIfValueChanged()
            }
        }

        // A missing extra falls back to ERROR and, like STATE_TURNING_OFF, maps to null, so the
        // receiver drops it and the last value stays; for example, ON stays until the OFF
        // broadcast arrives.
        private fun Intent.toBluetoothState() = when (getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
            BluetoothAdapter.STATE_OFF -> BluetoothState.OFF
            BluetoothAdapter.STATE_ON -> BluetoothState.ON
            BluetoothAdapter.STATE_TURNING_ON -> BluetoothState.TURNING_ON
            else -> null
        }
    }

    private fun BluetoothState.updateBluetoothStateIfValueChanged() {
        // Skipping equal values keeps observers from being notified twice for the same state.
        if (_bluetoothStateLD.value != this) {
            _bluetoothStateLD.value = this
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // requireActivity throws if the fragment has no activity, so this observer must be added
        // to a lifecycle that starts after attachment.
        fragment.requireActivity().registerReceiver(bluetoothStateReceiver, intentFilter)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // This must pair with the registration in onCreate, since unregistering a receiver that
        // was never registered throws.
        fragment.requireActivity().unregisterReceiver(bluetoothStateReceiver)
    }
}
