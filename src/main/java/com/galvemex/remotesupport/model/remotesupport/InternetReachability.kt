/*
 * Names whether the Internet is undefined, interrupted, or reached via WWAN or WiFi.
 */
package com.galvemex.remotesupport.model.remotesupport

enum class InternetReachability {
    Undefined,
    Interrupted,
    ViaWWAN,
    ViaWiFi
}
