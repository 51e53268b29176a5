/*
 * Result of reading a rendezvous id: the id string plus an error flag, both fixed at construction.
 */
package com.galvemex.distancesupport.common.dto;

public class RendezvousIdRead {
    private String rendezvousId;
    private boolean hasError;

    public RendezvousIdRead(String rendezvousId, boolean hasError) {
        this.rendezvousId = rendezvousId;
        this.hasError = hasError;
    }

    public boolean hasError() {
        return hasError;
    }

    public String rendezvousId() {
        return rendezvousId;
    }
}
