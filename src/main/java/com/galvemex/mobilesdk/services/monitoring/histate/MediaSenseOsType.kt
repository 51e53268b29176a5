/*
 * Enum of two media sense OS types, each with a fixed integer value.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

public enum class MediaSenseOsType(public val value: Int) {
    A2dp(1),
    Dm30(2)
}
