package com.galvemex.distancesupport.manager.mobilecore;

import com.galvemex.remotecontrol.interfacemodel.RemoteControl;
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated;
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.RCDevice;

/**
 * Adapts RemoteControl to the remote-control manager interface of the same simple name. Clearing
 * is delegated directly, for the paired devices it was built with.
 */
public class RemoteControlPairingManager implements com.galvemex.distancesupport.manager.remotecontrol.RemoteControlPairingManager {

    private final RemoteControl remoteControl;
    private final SideRelated.Individual<? extends RCDevice> pairedDevices;

    public RemoteControlPairingManager(RemoteControl remoteControl, SideRelated.Individual<? extends RCDevice> pairedDevices) {
        this.remoteControl = remoteControl;
        this.pairedDevices = pairedDevices;
    }

    @Override
    public void clearDeviceRelatedData() {
        remoteControl.clearData(pairedDevices);
    }
}
