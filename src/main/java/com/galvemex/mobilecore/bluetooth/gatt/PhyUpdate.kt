package com.galvemex.mobilecore.bluetooth.gatt

/**
 * Represents a PHY update event.
 * @property phyValue [PhyValue] object containing `rx` and `tx` Phy values
 * @property status Gatt status [GATT_OPERATION_SUCCESS, GATT_OPERATION_FAILED]
 */
public data class PhyUpdate(val phyValue: PhyValue, val status: Int) : GattEvent()
