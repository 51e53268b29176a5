/*
 * Ties a device serial number to its MORendezvousId. The rendezvous string and whether reading it
 * failed both live in the inner object, which is stored unchecked and so may be null.
 */
package com.galvemex.monitoring;

public final class MODeviceRendezvousId {
    final String serialNumber;
    final MORendezvousId rendezvousId;

    public MODeviceRendezvousId(String serialNumber, MORendezvousId rendezvousId) {
        this.serialNumber = serialNumber;
        this.rendezvousId = rendezvousId;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public MORendezvousId getRendezvousId() {
        return this.rendezvousId;
    }

    public String toString() {
        return "MODeviceRendezvousId{serialNumber=" + this.serialNumber + ",rendezvousId=" + this.rendezvousId + "}";
    }
}
