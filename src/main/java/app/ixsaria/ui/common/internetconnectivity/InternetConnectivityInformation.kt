/*
 * Describes the active network as an InternetConnectivityInfo holding an operator name, a
 * connection type and a 0.0 to 1.0 signal value. fetchConnectivityInformation resolves the active
 * network's capabilities and hands them to a classifier that picks the first matching transport.
 * Cellular networks are further graded by TelephonyManager's data network type and signal level.
 * Without an active network, capabilities or READ_PHONE_STATE, the result is null.
 */
package app.ixsaria.ui.common.internetconnectivity

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT
import android.telephony.TelephonyManager.NETWORK_TYPE_CDMA
import android.telephony.TelephonyManager.NETWORK_TYPE_EDGE
import android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B
import android.telephony.TelephonyManager.NETWORK_TYPE_GPRS
import android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP
import android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA
import android.telephony.TelephonyManager.NETWORK_TYPE_IDEN
import android.telephony.TelephonyManager.NETWORK_TYPE_LTE
import android.telephony.TelephonyManager.NETWORK_TYPE_NR
import android.telephony.TelephonyManager.NETWORK_TYPE_UMTS
import android.telephony.TelephonyManager.NETWORK_TYPE_UNKNOWN
import androidx.core.content.ContextCompat
import app.ixsaria.android.common.BuildVersionProvider
import app.ixsaria.data.mappers.toNetworkType
import app.ixsaria.domain.models.internetconnectivity.InternetConnectivityInfo
import app.ixsaria.domain.models.internetconnectivity.InternetConnectivityType
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InternetConnectivityInformation @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * Both system services are looked up once, from the application context, and reused for the
     * life of this singleton.
     */
    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val telephonyManager: TelephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    fun fetchConnectivityInformation(): InternetConnectivityInfo? {
        return connectivityManager.activeNetwork?.let { activeNetwork ->
            connectivityManager.getNetworkCapabilities(activeNetwork)?.let { capabilities ->
                fetchInternetConnectionInfo(capabilities)
            }
        }
    }

    private fun fetchInternetConnectionInfo(capabilities: NetworkCapabilities): InternetConnectivityInfo? {

        // The permission is checked first because reading the cellular data network type needs
        // READ_PHONE_STATE. Without it no info is built, even for Wi-Fi.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val networkProvider: String
            val internetConnectivityType: InternetConnectivityType
            val signalStrength: Double

            // The order sets priority, so a network reporting both Wi-Fi and cellular transports
            // is classed as WIFI. Non-cellular branches carry an empty provider and 0.0 strength.
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    networkProvider = ""
                    internetConnectivityType = InternetConnectivityType.WIFI
                    signalStrength = 0.0
                }
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                    networkProvider = ""
                    internetConnectivityType = InternetConnectivityType.ETHERNET
                    signalStrength = 0.0
                }
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {

                    // The elvis keeps the provider a non-null String.
                    networkProvider = telephonyManager.networkOperatorName ?: ""

                    // TelephonyManager.signalStrength exists only from API 28, so older releases
                    // report 0.0.
                    signalStrength = if (BuildVersionProvider.isPOrAbove()) {
                        calculateSignalStrength(telephonyManager.signalStrength?.level)
                    } else {
                        0.0
                    }

                    internetConnectivityType =
                        mapCellularNetworkType(telephonyManager.dataNetworkType)
                }
                else -> {
                    networkProvider = ""
                    // Any transport other than the three above is reported as INTERRUPTED.
                    internetConnectivityType = InternetConnectivityType.INTERRUPTED
                    signalStrength = 0.0
                }
            }

            return InternetConnectivityInfo(
                networkProvider,
                internetConnectivityType,
                signalStrength
            )
        }
        return null
    }

    /**
     * Divides the 0 to 4 level by 4.0. Level 3 gives 0.75, level 4 gives 1.0, and a missing level
     * counts as 0, giving 0.0.
     */
    private fun calculateSignalStrength(signalLevel: Int?): Double {
        val level = signalLevel ?: 0
        return level / MAXIMUM_SIGNAL_LEVEL_QUALITY
    }

    /**
     * Groups radio technologies by generation, for example HSPA to THREE_G and LTE to FOUR_G.
     * UNKNOWN, IDEN and any code not listed map to OTHER.
     */
    private fun mapCellularNetworkType(networkType: Int): InternetConnectivityType {
        when (networkType) {
            NETWORK_TYPE_UNKNOWN -> {
                return InternetConnectivityType.OTHER
            }

            NETWORK_TYPE_GPRS, NETWORK_TYPE_EDGE, NETWORK_TYPE_CDMA, NETWORK_TYPE_1xRTT -> {
                return InternetConnectivityType.TWO_G
            }

            NETWORK_TYPE_UMTS, NETWORK_TYPE_EVDO_0, NETWORK_TYPE_EVDO_A, NETWORK_TYPE_HSDPA,
            NETWORK_TYPE_HSUPA, NETWORK_TYPE_HSPA, NETWORK_TYPE_EVDO_B, NETWORK_TYPE_EHRPD,
            NETWORK_TYPE_HSPAP -> {
                return InternetConnectivityType.THREE_G
            }

            NETWORK_TYPE_LTE -> {
                return InternetConnectivityType.FOUR_G
            }

            NETWORK_TYPE_NR -> {
                return InternetConnectivityType.FIVE_G
            }

            NETWORK_TYPE_IDEN -> {
                return InternetConnectivityType.OTHER
            }

            else -> {
                return InternetConnectivityType.OTHER
            }
        }
    }

    /**
     * This is a member extension, callable only within this class's scope. Each call of the
     * returned lambda invokes fetchConnectivityInformation, then maps the connection type of the
     * callback's last posted info. It yields null while connectivityInfoLD holds no value.
     */
    fun InternetConnectivityCallback.fetchNetworkProvider(): () -> com.galvemex.mobilesdk.common.internal.network.NetworkType? =
        {
            fetchConnectivityInformation()
            connectivityInfoLD.value?.connectionType?.toNetworkType()
        }

    companion object {
       /**
        * Top of the 0 to 4 scale returned by SignalStrength.getLevel. It is a Double so the
        * division stays fractional.
        */
       private const val MAXIMUM_SIGNAL_LEVEL_QUALITY = 4.0

    }
}
