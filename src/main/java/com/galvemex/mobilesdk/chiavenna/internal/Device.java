/*
 * Tracks the connection state of one hearing system side and forwards remote-control calls to the
 * SDKRemoteControl, mapping HDSide.Left to index 0 and any other side to 1. connect moves the
 * state from DISCONNECTED to CONNECTING, and the on* callbacks then move it to CONNECTED or back
 * to DISCONNECTED and notify the RemoteControlImpl's listener. Each callback asserts the state it
 * expects before doing so. The name, volume and data-logging calls all require CONNECTED.
 */
package com.galvemex.mobilesdk.chiavenna.internal;

import android.util.Log;

import com.galvemex.mobileapps.deviceabstractionsdk.SDKDataLoggingCallback;
import com.galvemex.mobileapps.deviceabstractionsdk.SDKRemoteControl;
import com.galvemex.mobilesdk.chiavenna.HDSide;
import com.galvemex.mobilesdk.chiavenna.HdConnectionState;

class Device {
    private SdkApiImpl api;
    private RemoteControlImpl remoteControl;
    private SDKRemoteControl sdkRemoteControl;
    private HDSide side;
    /**
     * Starts as DISCONNECTED and changes only in connect and the three on* callbacks; disconnect
     * never changes it.
     */
    private HdConnectionState state;

    Device(SdkApiImpl api, RemoteControlImpl remoteControlImpl, SDKRemoteControl sdkRemoteControl, HDSide side) {
        this.api = api;
        this.remoteControl = remoteControlImpl;
        this.sdkRemoteControl = sdkRemoteControl;
        this.side = side;
        this.state = HdConnectionState.DISCONNECTED;
    }

    HdConnectionState getConnectionState() {
        return state;
    }

    void onConnectSuccess() {
        // A success report in any state other than CONNECTING is an AssertionError, and the
        // listener is not told.
        if (state != HdConnectionState.CONNECTING)
            throw new AssertionError();

        state = HdConnectionState.CONNECTED;
        // The state is set before the listener runs, so a listener reading getConnectionState sees
        // CONNECTED. Anything it throws is logged with Log.wtf and swallowed, so the new state
        // stands.
        try {
            if (this.remoteControl != null && this.remoteControl.listener != null)
                this.remoteControl.listener.onConnectCompleted(side, false);
        } catch (Throwable t) {
            Log.wtf("Sdk", t);
        }
    }

    void onConnectFailed() {
        if (state != HdConnectionState.CONNECTING)
            throw new AssertionError();

        // A failed connect returns to DISCONNECTED, so connect may be called again.
        state = HdConnectionState.DISCONNECTED;
        try {
            if (this.remoteControl.listener != null)
                this.remoteControl.listener.onConnectCompleted(side, true);
        } catch (Throwable t) {
            Log.wtf("Sdk", t);
        }
    }

    void onDisconnected(boolean lost) {
        // This is only valid from CONNECTED; a call while still CONNECTING hits the
        // AssertionError.
        if (state != HdConnectionState.CONNECTED)
            throw new AssertionError();

        state = HdConnectionState.DISCONNECTED;

        try {
            if (this.remoteControl.listener != null)
                this.remoteControl.listener.onConnectionClosed(side, lost);
        } catch (Throwable t) {
            Log.wtf("Sdk", t);
        }
    }

    void connect() {
        if (state != HdConnectionState.DISCONNECTED) {
            throw new IllegalStateException("Already connected or connecting.");
        }

        // The state moves to CONNECTING before the SDK call, so a callback made during connect
        // passes the CONNECTING check in onConnectSuccess or onConnectFailed.
        state = HdConnectionState.CONNECTING;

        // Encryption is forced only when the api reports a wearable.
        boolean forceEncryption = this.api.isWearable();
        sdkRemoteControl.connect(side == HDSide.Left ? 0 : 1, forceEncryption);
    }

    void disconnect() {
        // The SDK is asked to disconnect only in CONNECTING or CONNECTED. The state is not changed
        // here; only the on* callbacks reset it.
        switch (state) {
            case CONNECTING:
                sdkRemoteControl.disconnect(side == HDSide.Left ? 0 : 1);
                break;

            case CONNECTED:
                sdkRemoteControl.disconnect(side == HDSide.Left ? 0 : 1);
                break;

            case DISCONNECTED:
                break;

            default:
                break;

        }
    }

    String getBluetoothDeviceName() {
        if (state != HdConnectionState.CONNECTED) {
            throw new IllegalStateException("Not connected");
        }

        return sdkRemoteControl.getBluetoothDeviceName(side == HDSide.Left ? 0 : 1);
    }

    void setVolume(int step) {
        if (state != HdConnectionState.CONNECTED) {
            throw new IllegalStateException("Not connected");
        }
        sdkRemoteControl.setVolume(side == HDSide.Left ? 0 : 1, step);
    }

    int getVolume() {
        if (state != HdConnectionState.CONNECTED) {
            throw new IllegalStateException("Not connected");
        }
        return sdkRemoteControl.getVolume(side == HDSide.Left ? 0 : 1);
    }

    void readDataLogging(SDKDataLoggingCallback callback) {
        if (state != HdConnectionState.CONNECTED) {
            throw new IllegalStateException("Not connected");
        }

        // A false result from the SDK means a read is still pending for this side and is raised as
        // IllegalStateException.
        boolean ok = sdkRemoteControl.readDataLogging(side == HDSide.Left ? 0 : 1, callback);
        if (!ok) {
            throw new IllegalStateException("DataLogging read pending");
        }
    }
}
