/*
 * Abstract factory that builds a BleDevice from either a DeviceAddress or a DeviceIdentity.
 */
package com.galvemex.mobileapps.deviceabstractionhardware;

public abstract class BleDeviceFactory {
    public abstract BleDevice createFromDeviceAddress(DeviceAddress protobufAddress);

    public abstract BleDevice createFromDeviceIdentity(DeviceIdentity protobufIdentity);
}
