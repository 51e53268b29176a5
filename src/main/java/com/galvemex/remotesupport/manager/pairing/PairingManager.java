/*
 * Pairs and removes devices by serial number, lists the paired ones and takes a single listener
 * through setPairingListener.
 */
package com.galvemex.remotesupport.manager.pairing;

import com.galvemex.remotesupport.common.dto.PairedDevice;

import java.util.List;

public interface PairingManager {
    List<PairedDevice> getPairedDevices();

    void setPairingListener(PairingManagerListener listener);

    void pair(String serialNumber);

    void stopPair();

    void remove(String serialNumber);

    void removeAllPairedDevices();
}
