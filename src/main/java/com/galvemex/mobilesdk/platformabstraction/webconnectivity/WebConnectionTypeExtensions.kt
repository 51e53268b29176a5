/*
 * Reports internet access only for WIFI, WWAN or OTHER; every other connection type returns false.
 */
package com.galvemex.mobilesdk.platformabstraction.webconnectivity

fun WebConnectionType.hasInternetConnection(): Boolean =
    this == WebConnectionType.WIFI ||
        this == WebConnectionType.WWAN ||
        this == WebConnectionType.OTHER
