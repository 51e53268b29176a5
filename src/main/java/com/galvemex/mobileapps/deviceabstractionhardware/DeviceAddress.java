package com.galvemex.mobileapps.deviceabstractionhardware;

/**
 * A device's address as the native core passes it to BleDeviceFactory.
 */
public abstract class DeviceAddress {
}
