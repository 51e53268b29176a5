/*
 * Told when a pairing finishes, with the serial number, serialized handle, rendezvous id and
 * error.
 */
package com.galvemex.remotesupport.manager.pairing;

import com.galvemex.remotesupport.common.error.RemoteSupportError;

public interface PairingManagerListener {
    void didFinishPairing(String serialNumber, String serializedPairedDeviceHandle, String rendezvousId,
                          RemoteSupportError error);
}
