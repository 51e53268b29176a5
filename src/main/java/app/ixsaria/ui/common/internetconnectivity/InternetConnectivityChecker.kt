/*
 * Binds InternetConnectivityCallback to a fragment's lifecycle and re-exposes its three LiveData
 * streams. The instance observes the fragment from construction, so the callback is registered at
 * onCreate and unregistered at onDestroy. An observer added late still receives onCreate as the
 * lifecycle catches up.
 */
package app.ixsaria.ui.common.internetconnectivity

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.ixsaria.domain.models.internetconnectivity.InternetConnectivityInfo
import javax.inject.Inject

class InternetConnectivityChecker @Inject constructor(
    fragment: Fragment,
    private val internetConnectivityCallback: InternetConnectivityCallback
) : DefaultLifecycleObserver {

    val connectedStatusLD: LiveData<InternetConnectivityState>
        get() = internetConnectivityCallback.connectedStatusLD

    val networkTypeLD: LiveData<NetworkType>
        get() = internetConnectivityCallback.networkTypeLD

    val connectivityInfoLD: LiveData<InternetConnectivityInfo>
        get() = internetConnectivityCallback.connectivityInfoLD

    init {
        fragment.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        internetConnectivityCallback.register()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        internetConnectivityCallback.unregister()
    }

    /**
     * Has an effect only while the callback is not registered, that is before onCreate or after
     * onDestroy, and only with CHANGE_NETWORK_STATE granted.
     */
    fun checkNetworkAvailabilityAsync() {
        internetConnectivityCallback.requestNetwork()
    }
}
