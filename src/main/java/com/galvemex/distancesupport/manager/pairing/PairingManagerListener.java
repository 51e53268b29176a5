package com.galvemex.distancesupport.manager.pairing;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

/**
 * By the parameter notes, a successful pairing carries a non-null deviceId and a null error. A
 * failed one carries the error.
 */
public interface PairingManagerListener {

    /**
     * Method called when the pairing process has ended either with or without error
     * @param deviceId - not null if pairing was successful
     * @param displayName
     * @param softwareVersion
     * @param error - null if pairing was successful
     */
    void didFinishPairing(String deviceId, String displayName, String softwareVersion, IxsaRiaError error);
}
