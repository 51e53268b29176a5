/*
 * Per-side connection events for an SDKRemoteControl, plus a general system-state notice.
 */
package com.galvemex.mobileapps.deviceabstractionsdk;

public abstract class SDKRemoteControlCallback {
    public abstract void onSystemStateChanged();

    public abstract void onConnectSuccess(int side);

    public abstract void onConnectFailed(int side);

    public abstract void onDisconnected(int side, boolean error);
}
