package com.galvemex.distancesupport.manager.remotecontrol;

/**
 * Interface for the remote control pairing manager.
 */
public interface RemoteControlPairingManager {

    /**
     * Clears all device related data.
     */
    void clearDeviceRelatedData();
}
