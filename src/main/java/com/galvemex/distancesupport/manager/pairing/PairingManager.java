package com.galvemex.distancesupport.manager.pairing;

import com.galvemex.distancesupport.common.dto.PairedDevice;

import java.util.List;

/**
 * pair() returns nothing. Its outcome, success or error, arrives through the listener given to
 * setPairingListener, so set the listener before calling pair().
 */
public interface PairingManager {

    /**
     * Method that returns the list of the HearingInstruments paired to the phone
     * @return the list of the HearingInstruments paired to the phone
     */
    List<PairedDevice> getPairedDevices();

    /**
     * Pairing manager listener which is used to communicate pairing status to any registered observer
     * @param pairingListener
     */
    void setPairingListener(PairingManagerListener pairingListener);

    /**
     * Method used to start the pairing process
     * @param displayName
     */
    void pair(String displayName);

    /**
     * Method used to stop the pairing process.
     */
    void stopPair();

    /**
     * Method used to remove a HearingInstrument from the pairing list
     * @param id
     */
    void remove(String id);

    /**
     * Method used to remove all HearingInstruments from the pairing list
     */
    void removeAllPairedDevices();

}
