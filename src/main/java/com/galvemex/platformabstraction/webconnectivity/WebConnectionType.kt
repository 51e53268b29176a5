package com.galvemex.platformabstraction.webconnectivity

enum class WebConnectionType {
    NOT_CONNECTED,
    WIFI,
    WWAN,
    OTHER
}
