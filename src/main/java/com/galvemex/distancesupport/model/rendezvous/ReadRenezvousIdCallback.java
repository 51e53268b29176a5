package com.galvemex.distancesupport.model.rendezvous;

import java.util.List;

/**
 * Callback for receiving the rendezvous id(s).
 * <p>
 * Since a pairing client may be paired to two instruments, there may be two rendezvous ids stored in
 * the remote support instance. Therefore a list is returned.
 * The list may be empty if no rendezvous id is present.
 * @see com.galvemex.distancesupport.model.rendezvous.Rendezvous
 */
public interface ReadRenezvousIdCallback {

    /**
     * Callback when reading rendezvous id from remote support done.
     * @param rendezvousIds List containing the read values.
     */
    public void readRendezvousIdCompleted(List<String> rendezvousIds);
}
