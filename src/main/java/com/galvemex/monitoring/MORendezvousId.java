/*
 * Rendezvous id string with an error flag. MODeviceRendezvousId attaches it to a device serial
 * number, and the string is not checked here for null or format.
 */
package com.galvemex.monitoring;

public final class MORendezvousId {
    final String rendezvousId;
    final boolean hasError;

    public MORendezvousId(String rendezvousId, boolean hasError) {
        this.rendezvousId = rendezvousId;
        this.hasError = hasError;
    }

    public String getRendezvousId() {
        return this.rendezvousId;
    }

    public boolean getHasError() {
        return this.hasError;
    }

    public String toString() {
        return "MORendezvousId{rendezvousId=" + this.rendezvousId + ",hasError=" + this.hasError + "}";
    }
}
