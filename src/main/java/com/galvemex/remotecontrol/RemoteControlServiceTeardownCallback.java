/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package com.galvemex.remotecontrol;

public interface RemoteControlServiceTeardownCallback {

    void callback();
}
