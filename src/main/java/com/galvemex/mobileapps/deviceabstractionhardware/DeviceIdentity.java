package com.galvemex.mobileapps.deviceabstractionhardware;

/**
 * A device's identity as the native core passes it to BleDeviceFactory.
 */
public abstract class DeviceIdentity {
}
