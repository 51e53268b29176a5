/*
 * Holds a Bluetooth address split into its lap, uap and nap parts.
 */
package com.galvemex.nativemonitoring.services.configuration.broadcastaudio

public data class BtAddress(
    val lap: Long,
    val uap: Short,
    val nap: Int
)
