package com.galvemex.mobilecore.bluetooth.gatt

/**
 * Represents an MTU change event.
 * @property mtu Requested value of MTU change, as the device will release it.
 * @property status Gatt status [GATT_OPERATION_SUCCESS, GATT_OPERATION_FAILED]
 */
public data class MtuChanged(val mtu: Int, val status: Int) : GattEvent()
