/*
 * Abstract receiver that the app implements and hands to MCBridge.create. Discovery and pairing
 * events are keyed by MCDiscoveredDevice, while connection, packet, object-change and
 * notification-table events are keyed by the string device handle. onPairingCompleted delivers a
 * discovered device and its handle together, and runOnMcThread lets the core schedule work onto
 * its own thread through the app.
 */
package com.galvemex.mobileapps.mobilecore;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class MCCallback {

    public abstract void onDeviceDiscovered(MCDiscoveredDevice deviceIdentity);

    public abstract void onDeviceDisappeared(MCDiscoveredDevice deviceIdentity);

    public abstract void onDeviceButtonPressed(MCDiscoveredDevice deviceIdentity);

    public abstract void onPairingCompleted(MCDiscoveredDevice deviceIdentity, String deviceHandle);

    public abstract void onPairingFailed(MCDiscoveredDevice deviceIdentity, MCPairingFailedReason reason);

    public abstract void onConnecting(String deviceHandle);

    public abstract void onConnectSuccess(String deviceHandle);

    public abstract void onConnectFailed(String deviceHandle, MCConnectionFailedReason reason);

    public abstract void onDisconnected(String deviceHandle, MCDisconnectReason reason);

    public abstract void onPacketReceived(String deviceHandle, byte[] data);

    public abstract void onObjectChanged(String deviceHandle, ArrayList<MCObjectNotification> objectNotificationData);

    public abstract void onNotificationTableChanged(String deviceHandle, HashSet<Short> noteworthyObjects);

    // The application must return immediately, and execute the runnable on the MC-Thread when it gets there.
    public abstract void runOnMcThread(MCRunnable runnable);
}
