package com.galvemex.mobilecore

/** Outcome of bonding with a device. */
enum class BleDeviceBondingStatus { SUCCESS, REMOTE_NOT_PAIRABLE }

/** Told when bonding with a device ends. */
interface BleDeviceBondingObserverCallback {
    fun onBonded(status: BleDeviceBondingStatus, identity: DeviceIdentity)
}
