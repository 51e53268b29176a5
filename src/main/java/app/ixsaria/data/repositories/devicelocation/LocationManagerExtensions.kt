/*
 * Shortcuts asking LocationManager whether the GPS or network provider is enabled.
 */
@file:JvmName("LocationManagerExtensionsKt")

package app.ixsaria.data.repositories.devicelocation

import android.location.LocationManager

fun LocationManager.isGpsEnabled(): Boolean {
    return isProviderEnabled(LocationManager.GPS_PROVIDER)
}

/**
 * Checks the network provider, not Wi-Fi state.
 */
fun LocationManager.isWifiEnabled(): Boolean {
    return isProviderEnabled(LocationManager.NETWORK_PROVIDER)
}
