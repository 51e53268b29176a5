/*
 * Holds the immutable outcome of reading a rendezvous id: the id and whether the read failed.
 */
package com.galvemex.remotesupport.common.dto;

public class RendezvousIdRead {
    private final String rendezvousId;
    private final boolean hasError;

    public RendezvousIdRead(String rendezvousId, boolean hasError) {
        this.rendezvousId = rendezvousId;
        this.hasError = hasError;
    }

    public boolean hasError() {
        return hasError;
    }

    /**
     * The id is stored as given even when hasError is true, so callers check hasError before using
     * it.
     */
    public String rendezvousId() {
        return rendezvousId;
    }

    @Override
    public String toString() {
        return "RendezvousIdRead{rendezvousId=" + rendezvousId + ", hasError=" + hasError + '}';
    }
}
