package com.galvemex.distancesupport.model;

import java.util.List;

public interface PairingObserver {

    /**
     * Initialize local pairedDevices
     *
     * @param pairedDevices list of paired devices
     * @return return true if has been initialized
     */
    boolean initializePairing(List<Device> pairedDevices);

    /**
     * Adds new device to classes pairedDevices
     *
     * @param pairedDevice new device which has been paired
     */
    void didAddPairedDevice(Device pairedDevice);

    void didRemovePairedDevice(Device pairedDevice);

    /**
     * The error is the non-null text reported by the pairing manager.
     */
    void didFailPairScannedDevice(ScannedDevice scannedDevice, String error);
}
