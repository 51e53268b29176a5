/*
 * A plain enum of four reachability kinds which, unlike the other enums here, carries no string
 * value.
 */
package com.galvemex.backend.common

enum class InternetReachabilityType {
    INTERRUPTED,
    WWAN,
    WIFI,
    OTHER
}
