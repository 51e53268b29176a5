/*
 * Observes paired devices: the initial list answered with a boolean, then each pairing with its
 * rendezvous id, each removal, and each failure to pair a scanned device.
 */
package com.galvemex.remotesupport.model.pairing;

import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.model.device.Device;
import com.galvemex.remotesupport.model.scan.ScannedDevice;

import java.util.List;

public interface PairingObserver {
    boolean initializePairing(List<Device> devices);

    void didAddPairedDevice(Device device, String rendezvousId);

    void didRemovePairedDevice(Device device);

    void didFailPairScannedDevice(ScannedDevice scannedDevice, RemoteSupportError error);
}
