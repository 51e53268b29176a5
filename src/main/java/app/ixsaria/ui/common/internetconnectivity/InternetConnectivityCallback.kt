/*
 * Tracks connectivity as a NetworkCallback and exposes it through LiveData. The constructor posts
 * a snapshot of the active network's type and details. After register, onAvailable and onLost
 * maintain a set of live networks and switch the connected state. Callers pair register with
 * unregister, and requestNetwork acts only while the callback is not registered.
 */
package app.ixsaria.ui.common.internetconnectivity

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ixsaria.domain.models.internetconnectivity.InternetConnectivityInfo

/**
 * Listens to network connectivity status and posts to live data
 */
class InternetConnectivityCallback(
    private val connectivityManager: ConnectivityManager,
    private val networkRequest: NetworkRequest,
    private val context: Context
) : ConnectivityManager.NetworkCallback() {

    private val internetConnectivityInformation = InternetConnectivityInformation(context)
    /**
     * True between register and unregister. It guards unregistering, which ConnectivityManager
     * rejects for a callback it does not hold, and stops requestNetwork from adding the same
     * callback twice.
     */
    private var monitoringConnectivity: Boolean = false

    private val _connectedStatusLD = MutableLiveData<InternetConnectivityState>()
    val connectedStatusLD: LiveData<InternetConnectivityState>
        get() = _connectedStatusLD

    private val _networkTypeLD = MutableLiveData<NetworkType>()
    val networkTypeLD: LiveData<NetworkType>
        get() = _networkTypeLD

    private val _connectionInfoLD = MutableLiveData<InternetConnectivityInfo>()
    val connectivityInfoLD: LiveData<InternetConnectivityInfo>
        get() = _connectionInfoLD

    /**
     * Keys are the Network.toString() of each network reported available. A duplicate onAvailable
     * for the same network adds nothing.
     */
    private val networkIds = mutableSetOf<String>()

    init {
        // With no active network, OFF is posted. Otherwise the connected state stays unset until
        // onAvailable, and only the type and info are posted; those two are posted only here.
        if (connectivityManager.activeNetwork == null) {
            _connectedStatusLD.postValue(InternetConnectivityState.OFF)
        } else {
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.also { networkCapabilities ->
                val networkType =
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        NetworkType.WIFI
                    } else {
                        NetworkType.OTHER
                    }
                _networkTypeLD.postValue(networkType)
                internetConnectivityInformation.fetchConnectivityInformation()?.also { info ->
                    _connectionInfoLD.postValue(info)
                }
            }
        }
    }

    override fun onAvailable(network: Network) {
        networkIds.add(network.toString())
        // postValue is used because ConnectivityManager invokes these callbacks off the main
        // thread.
        _connectedStatusLD.postValue(InternetConnectivityState.ON)
    }

    override fun onLost(network: Network) {
        networkIds.remove(network.toString())
        // OFF is posted only when the last tracked network goes. With Wi-Fi and cellular both up,
        // losing Wi-Fi keeps ON.
        if (networkIds.isEmpty()) {
            _connectedStatusLD.postValue(InternetConnectivityState.OFF)
        }
    }

    fun register() {
        connectivityManager.registerNetworkCallback(
            networkRequest,
            this
        )
        monitoringConnectivity = true
    }

    fun unregister() {
        if (monitoringConnectivity) {
            connectivityManager.unregisterNetworkCallback(this)
            monitoringConnectivity = false
        }
    }

    fun requestNetwork() {

        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CHANGE_NETWORK_STATE
            ) == PackageManager.PERMISSION_GRANTED && !monitoringConnectivity
        ) {
            connectivityManager.requestNetwork(networkRequest, this)
        }
    }
}
