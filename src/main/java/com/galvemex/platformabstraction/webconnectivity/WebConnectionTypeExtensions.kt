package com.galvemex.platformabstraction.webconnectivity

/**
 * True only for WIFI, WWAN and OTHER; any other type returns false.
 */
fun WebConnectionType.hasInternetConnection(): Boolean =
    (
            (this == WebConnectionType.WIFI) ||
                    (this == WebConnectionType.WWAN) ||
                    (this == WebConnectionType.OTHER))
