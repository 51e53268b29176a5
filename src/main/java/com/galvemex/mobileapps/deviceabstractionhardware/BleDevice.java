package com.galvemex.mobileapps.deviceabstractionhardware;

/**
 * A Bluetooth LE device made by a BleDeviceFactory for the native core.
 */
public abstract class BleDevice {
}
