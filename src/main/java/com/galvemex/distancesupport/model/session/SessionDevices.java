/*
 * Keeps, per serial number, a running count of bytes sent and received and a reboot flag, so the
 * session can tell when every device it has seen has rebooted. An entry is created on the first
 * event of any kind for a serial number, and reset() drops all entries.
 */
package com.galvemex.distancesupport.model.session;

import java.util.HashMap;
import java.util.Map;

public class SessionDevices {
    /**
     * Keyed by device serial number; each event looks up its entry and creates it on a miss.
     */
    private Map<String, SessionDevice> devices;

    public SessionDevices() {
        this.devices = new HashMap<>();
    }

    public void reset() {
        this.devices.clear();
    }

    public void didSend(String serialNumber, int numBytes) {
        SessionDevice device = devices.get(serialNumber);
        if (device == null) {
            device = new SessionDevice();
            devices.put(serialNumber, device);
        }
        // Adds rather than replaces: sends of 10 and then 5 bytes leave a total of 15.
        device.setSend(numBytes);
    }

    public void didReceive(String serialNumber, int numBytes) {
        SessionDevice device = devices.get(serialNumber);
        if (device == null) {
            device = new SessionDevice();
            devices.put(serialNumber, device);
        }
        device.setReceive(numBytes);
    }

    public void didReboot(String serialNumber) {
        SessionDevice device = devices.get(serialNumber);
        // A reboot from a serial number with no traffic yet still creates an entry, already
        // flagged.
        if (device == null) {
            device = new SessionDevice();
            devices.put(serialNumber, device);
        }
        device.setReboot(true);
    }

    /**
     * Returns true on an empty map, as after reset(), and false as soon as any entry lacks the
     * flag.
     */
    public boolean allReboot() {
        for (SessionDevice device : devices.values()) {
            if (!device.isReboot()) {
                return false;
            }
        }
        return true;
    }

    private class SessionDevice {
        private int send;
        private int receive;
        private boolean reboot;

        public int getSend() {
            return send;
        }

        public void setSend(int send) {
            this.send += send;
        }

        public int getReceive() {
            return receive;
        }

        /**
         * Accumulates like setSend; the int total wraps on overflow.
         */
        public void setReceive(int receive) {
            this.receive += receive;
        }

        public boolean isReboot() {
            return reboot;
        }

        public void setReboot(boolean reboot) {
            // Within SessionDevices this is only ever set to true; the flag goes away only when
            // reset() drops the entry.
            this.reboot = reboot;
        }
    }
}
