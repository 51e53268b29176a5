/*
 * Event carrying only the status of a completed GATT service discovery.
 */
package com.galvemex.mobilecore.bluetooth.gatt

internal data class ServicesDiscovered(val status: Int) : GattEvent()
