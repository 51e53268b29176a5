/*
 * Event carrying the signal strength and status from a remote RSSI read.
 */
package com.galvemex.mobilecore.bluetooth.gatt

internal data class RssiRead(val rssi: Int, val status: Int) : GattEvent()
