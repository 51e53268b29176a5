/*
 * Events that the platform side implements and passes to SDKBridge.create. They cover device
 * discovery and disappearance, button presses, pairing outcome, connection state and received
 * packets, keyed by discovered device or Bluetooth name.
 */
package com.galvemex.mobileapps.deviceabstractionsdk;

public abstract class SDKCallback {
    public abstract void onDeviceDiscovered(SDKDiscoveredDevice discoveredDevice);

    public abstract void onDeviceDisappeared(SDKDiscoveredDevice discoveredDevice);

    public abstract void onDeviceButtonPressed(SDKDiscoveredDevice discoveredDevice);

    /**
     * Only the success path carries an identifier; onPairingFailed receives the device alone.
     */
    public abstract void onPairingCompleted(SDKDiscoveredDevice discoveredDevice, String identifier);

    public abstract void onPairingFailed(SDKDiscoveredDevice discoveredDevice);

    public abstract void onConnectSuccess(String bluetoothName);

    public abstract void onConnectFailed(String bluetoothName);

    public abstract void onPacketReceived(String bluetoothName, byte[] data);

    public abstract void onDisconnected(String bluetoothName, boolean error);

    public abstract void runOnSdkThread(SDKRunnable dkRunnable);
}
