package com.galvemex.mobilesdk.chiavenna;

import android.os.Bundle;

import java.util.List;

/**
 * The SDK's entry point: discovery, pairing, the paired devices, and the remote control and device
 * channel interfaces over them. Get it through {@link Galvemex#getSdkApi}.
 */
public interface SdkApi {

    /**
     * Receives the SDK's analytics events.
     */
    interface Logger {
        void logEvent(String name, Bundle params);
    }

    /**
     * A hearing device seen by a running discovery.
     */
    interface DiscoveryResult {
        String getBluetoothName();

        String getProductId();

        String getDeviceLabel();

        boolean hasContra();

        HDSide getSide();

        String getSerialNumber();

        String getContraSerialNumber();
    }

    /**
     * A paired hearing device, as stored by the SDK.
     */
    interface PairedDeviceInfo {
        HDSide getSide();

        String getBluetoothName();

        String getProductId();

        String getDeviceLabel();

        String getSerialNumber();

        String getContraSerialNumber();

        String getSerializedPairedDeviceHandle();
    }

    interface DiscoveryCallback {
        void onDeviceDiscovered(DiscoveryResult result);

        void onDeviceButtonPressed(DiscoveryResult result);

        void onDeviceDisappeared(DiscoveryResult result);
    }

    interface PairingCallback {
        void onPairingSuccess(PairedDeviceInfo deviceInfo);

        void onPairingFailed();

        void onPairingAborted();
    }

    String getApiVersion();

    void setAnalyticsLogger(Logger logger);

    void startDiscovery(DiscoveryCallback callback);

    boolean isDiscoveryRunning();

    boolean isBinauralSystem(DiscoveryResult resultA, DiscoveryResult resultB);

    void stopDiscovery();

    void startPairing(DiscoveryResult result, PairingCallback callback);

    boolean isPairingInProcess();

    void abortPairing();

    void removePairing(PairedDeviceInfo deviceInfo);

    void removeAllPairings();

    List<PairedDeviceInfo> getPairedDevices();

    RemoteControl createRemoteControl(RemoteControl.Listener listener, PairedDeviceInfo leftDevice, PairedDeviceInfo rightDevice);

    DeviceChannelAccess createDeviceChannelAccess(DeviceChannelAccess.Listener listener, String serializedPairedDeviceHandle);
}
