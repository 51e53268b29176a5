/*
 * Adapter states that BluetoothStackAdapter reports and BluetoothAdapterCallback receives on
 * change.
 */
package com.galvemex.mobileapps.deviceabstractionhardware;

public enum BluetoothAdapterState {
    DISABLED,
    ENABLED,
}
