package com.galvemex.distancesupport.manager.mobilecore;

import com.galvemex.remotecontrol.interfacemodel.RemoteControl;

/**
 * Adapts RemoteControl to the remote-control manager interface of the same simple name. Clearing
 * is delegated directly.
 */
public class RemoteControlPairingManager implements com.galvemex.distancesupport.manager.remotecontrol.RemoteControlPairingManager {

    private final RemoteControl remoteControl;

    public RemoteControlPairingManager(RemoteControl remoteControl) {
        this.remoteControl = remoteControl;
    }

    @Override
    public void clearDeviceRelatedData() {
        remoteControl.clearDeviceRelatedData();
    }
}
