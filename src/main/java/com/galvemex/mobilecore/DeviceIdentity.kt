package com.galvemex.mobilecore

/**
 * Identity of a Bluetooth device, handed to the native library.
 */
interface DeviceIdentity

/** The identity of a device is its Bluetooth address. */
data class DeviceIdentityImpl(val address: String) : DeviceIdentity
