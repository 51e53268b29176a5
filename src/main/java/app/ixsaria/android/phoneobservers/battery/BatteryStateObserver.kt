/*
 * Publishes the phone's battery charge as a fraction through LiveData while the given fragment is
 * between onCreate and onDestroy. The constructor subscribes to the fragment's lifecycle, onCreate
 * registers a battery broadcast receiver on the hosting activity, and onDestroy unregisters it
 * from that activity.
 */
package app.ixsaria.android.phoneobservers.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import javax.inject.Inject

class BatteryStateObserver @Inject constructor(private val fragment: Fragment) : DefaultLifecycleObserver {
    private val _phoneBatteryLD: MutableLiveData<Double> = MutableLiveData()
    val phoneBatteryLD: LiveData<Double>
        get() = _phoneBatteryLD

    private val phoneBatteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?
        ) {
            intent?.let {
                val level: Int = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale: Int = it.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                // Yields a fraction, not a percent: level 45 with scale 100 gives 0.45.
                val batteryPercentage = level.toDouble() / scale.toDouble()

                // postValue hands the value to the main thread; values posted in quick succession
                // may be merged, so observers see only the latest.
                _phoneBatteryLD.postValue(batteryPercentage)
            }
        }
    }

    private val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)

    init {
        // Subscribing here drives onCreate and onDestroy below; if the fragment is already
        // created, the lifecycle replays onCreate to this observer.
        fragment.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The battery broadcast is sticky, so the current level arrives right after registering;
        // requireActivity throws if the fragment is detached.
        fragment.requireActivity().registerReceiver(phoneBatteryReceiver, intentFilter)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        fragment.requireActivity().unregisterReceiver(phoneBatteryReceiver)
    }
}
