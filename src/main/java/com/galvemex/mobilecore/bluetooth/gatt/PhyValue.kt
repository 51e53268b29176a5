package com.galvemex.mobilecore.bluetooth.gatt

/**
 * Represents Phy values
 * @property rx Rx [Phy.LE_1M, Phy.LE_2M, Phy.LE_CODED]
 * @property tx Tx [Phy.LE_1M, Phy.LE_2M, Phy.LE_CODED]
 */
public data class PhyValue(val tx: Int, val rx: Int)
