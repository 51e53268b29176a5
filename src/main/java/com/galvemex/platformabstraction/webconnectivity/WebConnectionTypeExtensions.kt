/*
 * Reports internet access for WIFI, WWAN and OTHER connection types; any other type yields false.
 */
package com.galvemex.platformabstraction.webconnectivity

import com.galvemex.mobilesdk.platformabstraction.webconnectivity.WebConnectionType

fun WebConnectionType.hasInternetConnection(): Boolean =
    (
            (this == WebConnectionType.WIFI) ||
                    (this == WebConnectionType.WWAN) ||
                    (this == WebConnectionType.OTHER))
