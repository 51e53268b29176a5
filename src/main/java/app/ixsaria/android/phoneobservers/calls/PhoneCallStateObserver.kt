/*
 * Tracks whether a phone call is active by listening for phone state broadcasts and exposing the
 * result as deduplicated LiveData. Construction ties it to the fragment's lifecycle, which
 * registers the receiver on the activity in onCreate and unregisters it in onDestroy, so values
 * arrive only in between.
 */
package app.ixsaria.android.phoneobservers.calls

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.TelephonyManager

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged

import javax.inject.Inject

class PhoneCallStateObserver @Inject constructor(private val fragment: Fragment) : DefaultLifecycleObserver {
    /**
     * Receives every broadcast result, repeats included; only the distinctUntilChanged view
     * filters them, and each call to isPhoneCallConnectedLD builds a new filtered LiveData.
     */
    private val _isPhoneCallConnectedLD: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Whether or not a phone call is in progress.  This returns a distinct set of values
     * so that consumers don't get constant phone state updates even when the phone state hasn't changed.
     */
    fun isPhoneCallConnectedLD(): LiveData<Boolean> =
        _isPhoneCallConnectedLD.distinctUntilChanged()

    private val phoneCallReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?
        ) {
            val callState = intent?.extras?.getString(TelephonyManager.EXTRA_STATE)
            // Only OFFHOOK, a dialing or active call, maps to true; RINGING, IDLE and a missing
            // intent or extra all post false.
            _isPhoneCallConnectedLD.postValue(callState == TelephonyManager.EXTRA_STATE_OFFHOOK)
        }
    }

    private val intentFilter = IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED)

    init {
        fragment.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        fragment.requireActivity().registerReceiver(phoneCallReceiver, intentFilter)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Must target the same activity used for registration; unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        fragment.requireActivity().unregisterReceiver(phoneCallReceiver)
    }
}
