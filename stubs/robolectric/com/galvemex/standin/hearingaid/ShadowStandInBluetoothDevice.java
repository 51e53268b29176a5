package com.galvemex.standin.hearingaid;

import android.bluetooth.BluetoothDevice;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * STAND-IN, not the product: the OS pairing with a stand-in hearing aid. createBond starts bonding
 * with the hearing aid this device is, which bonds and broadcasts the new bond state.
 */
@Implements(BluetoothDevice.class)
public class ShadowStandInBluetoothDevice extends ShadowBluetoothDevice {
    @RealObject private BluetoothDevice realDevice;
    private StandInHearingAid hearingAid;
    private StandInHearingAid.Radio radio;

    void setHearingAid(StandInHearingAid hearingAid, StandInHearingAid.Radio radio) {
        this.hearingAid = hearingAid;
        this.radio = radio;
    }

    @Implementation
    @Override
    protected boolean createBond() {
        if (hearingAid == null) return super.createBond();
        setBondState(BluetoothDevice.BOND_BONDING);
        hearingAid.bond(RuntimeEnvironment.getApplication(), realDevice, radio);
        return true;
    }
}
