/*
 * Tracks which kind of network the device is on and publishes it through an observable, which
 * starts at INTERRUPTED. Construction registers the object itself as a ConnectivityManager
 * callback for cellular, Wi-Fi and Ethernet networks. onAvailable and onLost pass network
 * capabilities to didChangeConnectivity, which classifies them with getReachability. A cellular
 * result also reads the carrier name and a generation label from TelephonyManager before
 * notifying, while every other result is published with the reachability alone.
 */
package com.galvemex.backend.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.telephony.TelephonyManager
import android.util.Log
import com.galvemex.backend.common.InternetReachabilityData
import com.galvemex.backend.common.InternetReachabilityType
import com.galvemex.backend.common.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InternetReachability(context: Context) : ConnectivityManager.NetworkCallback(),
    com.galvemex.backend.common.InternetReachability {
    companion object {
        /**
         * The class logging tag.
         */
        private val TAG = com.galvemex.backend.common.InternetReachability::class.java.simpleName
    }

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val telephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    /**
     * Seeded with INTERRUPTED, which stays the published value until the first callback classifies
     * a network.
     */
    override val observable =
        Observable(InternetReachabilityData(reachability = InternetReachabilityType.INTERRUPTED))

    init {
        val networkRequestBuilder = NetworkRequest.Builder()
        // Each added transport widens the request, so a network that carries any one of the three
        // triggers the callbacks.
        networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        connectivityManager.registerNetworkCallback(networkRequestBuilder.build(), this)
    }

    // private functions
    private fun didChangeConnectivity(networkCapabilities: NetworkCapabilities?) {
        // Dispatchers.Unconfined starts the coroutine on the calling thread, and since nothing
        // inside suspends, the notification happens before this call returns.
        GlobalScope.launch(Dispatchers.Unconfined) {
            val reachability = getReachability(networkCapabilities)
            Log.i(TAG, "didChangeConnectivity() reachability=$reachability")
            if (reachability == InternetReachabilityType.WWAN) {
                didChangeTelephony()
            } else {
                observable.notify(InternetReachabilityData(reachability = reachability))
            }
        }
    }

    private fun didChangeTelephony() {
        val carrier = getCarrier()
        val technology = getTechnology()
        Log.i(TAG, "didChangeTelephony() carrier=$carrier technology=$technology")
        observable.notify(
            InternetReachabilityData(
                reachability = InternetReachabilityType.WWAN, carrier = carrier, technology = technology
            )
        )
    }

    /**
     * Cellular is tested before Wi-Fi, so a network reporting both transports is WWAN; Ethernet or
     * any other transport gives OTHER, and only null capabilities give INTERRUPTED.
     */
    private fun getReachability(networkCapabilities: NetworkCapabilities? = null): InternetReachabilityType {
        Log.i(TAG, "getReachability()")
        return if (networkCapabilities != null) {
            when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> InternetReachabilityType.WWAN
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> InternetReachabilityType.WIFI
                else -> InternetReachabilityType.OTHER
            }
        } else {
            InternetReachabilityType.INTERRUPTED
        }
    }

    private fun getCarrier(): String {
        Log.i(TAG, "getCarrier()")
        return telephonyManager.networkOperatorName
    }

    private fun getTechnology(): String {
        val technology: String
        Log.i(TAG, "getTechnology()")

        // Maps TelephonyManager network type codes to a generation label; a code not listed, for
        // example 20, comes back as "?(20)", so the raw value still reaches the log and observers.
        when (val networkType = telephonyManager.networkType) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN -> technology = "2G"

            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD -> technology =
                "3G"

            TelephonyManager.NETWORK_TYPE_LTE -> technology = "4G"
            else -> technology = "?($networkType)"
        }
        return technology
    }

    // overrides
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // getNetworkCapabilities can return null here, which getReachability turns into
        // INTERRUPTED.
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        didChangeConnectivity(networkCapabilities)
    }

    override fun onLost(network: Network) {
        super.onLost(network)

        // A network counts as suitable when it still has capabilities, since getReachability
        // yields INTERRUPTED only for null; if one exists, losing this network publishes nothing
        // and the previous value stays.
        val isSuitableNetworkExists = connectivityManager.allNetworks.find {
            getReachability(connectivityManager.getNetworkCapabilities(it)) != InternetReachabilityType.INTERRUPTED
        }
        if (isSuitableNetworkExists == null) {
            // The lost network's capabilities are passed on; when they are already gone, this
            // publishes INTERRUPTED.
            didChangeConnectivity(connectivityManager.getNetworkCapabilities(network))
        }
    }
}
