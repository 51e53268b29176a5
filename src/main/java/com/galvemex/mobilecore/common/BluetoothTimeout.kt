/*
 * Holds fixed time limits for Bluetooth operations. Some limits are derived from the platform
 * values with a 1.5 margin.
 */
package com.galvemex.mobilecore.common

import kotlin.time.Duration.Companion.seconds

object BluetoothTimeout {
    val WRITE_CHARACTERISTIC = 2.seconds
    val READ_CHARACTERISTIC = 2.seconds
    val READ_RSSI = 1.seconds
    val ANDROID_CONNECT = 30.seconds
    val SAMSUNG_CONNECT_SHORT = 5.seconds
    val SAMSUNG_CONNECT_LONG = 10.seconds
    /**
     * 30 s × 1.5 gives 45 s.
     */
    val CONNECT = ANDROID_CONNECT * 1.5
    val DISCOVER_SERVICES = 3.seconds
    val REQUEST_MTU = 3.seconds

    val CONNECT_RETRY = 1.seconds

    val ANDROID_DISCONNECT = 2.seconds
    /**
     * 2 s × 1.5 gives 3 s.
     */
    val DISCONNECT = ANDROID_DISCONNECT * 1.5
}
