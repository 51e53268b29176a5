/*
 * Kinds of network link that WebConnectivity reports or starts with.
 */
package com.galvemex.mobilesdk.platformabstraction.webconnectivity;

public enum WebConnectionType {

    NOT_CONNECTED,
    WIFI,
    WWAN,
    OTHER,
    UNKNOWN
}
