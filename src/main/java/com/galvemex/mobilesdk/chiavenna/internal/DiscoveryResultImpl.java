/*
 * Presents a device found by discovery in the device-abstraction SDK as an SdkApi.DiscoveryResult.
 * Every getter reads the wrapped SDKDiscoveredDevice, and the side is converted through
 * SdkApiImpl.getSide.
 */
package com.galvemex.mobilesdk.chiavenna.internal;

import com.galvemex.mobileapps.deviceabstractionsdk.SDKDiscoveredDevice;
import com.galvemex.mobilesdk.chiavenna.HDSide;
import com.galvemex.mobilesdk.chiavenna.SdkApi;

public class DiscoveryResultImpl implements SdkApi.DiscoveryResult {

    /**
     * This is package-visible, so other classes in internal can reach the underlying SDK device.
     */
    final SDKDiscoveredDevice device;

    public DiscoveryResultImpl(SDKDiscoveredDevice device) {
        this.device = device;
    }

    @Override
    public String getBluetoothName() {
        return device.getBluetoothName();
    }

    @Override
    public String getProductId() {
        return device.getProductId();
    }

    @Override
    public String getDeviceLabel() {
        return device.getDeviceLabel();
    }

    @Override
    public boolean hasContra() {
        String cont = device.getContraSerialNumber();
        // An empty contra serial counts as having no contra, although getContraSerialNumber still
        // returns it as it is.
        return (cont != null && !cont.isEmpty());
    }

    @Override
    public HDSide getSide() {
        return SdkApiImpl.getSide( device.getSide() );
    }

    @Override
    public String getSerialNumber() {
        return device.getSerialNumber();
    }

    @Override
    public String getContraSerialNumber() {
        return device.getContraSerialNumber();
    }

}
