/*
 * Keeps a per-serial-number tally of sent and received counts and a reboot flag for `Session`,
 * which uses it to decide when stopping has finished. Any of the three record methods creates an
 * entry on first sight of a serial number. `reset()` discards every entry, and `allReboot()` is
 * true only when every entry is flagged, including when there are none.
 */
package com.galvemex.distancesupport.model;

import java.util.HashMap;
import java.util.Map;

public class SessionDevices {
    private Map<String, SessionDevice> devices;

    public SessionDevices() {
        this.devices = new HashMap<>();
    }

    public void reset() {
        this.devices.clear();
    }

    public void didSend(String serialNumber, int count) {
        // Creates the entry on first sight; the count is added to a running total. For example,
        // `didSend("A", 3)` followed by `didSend("A", 2)` leaves a send total of 5.
        SessionDevice device = devices.get(serialNumber);
        if(device == null) {
            device = new SessionDevice();
            devices.put(serialNumber, device);
        }
        device.setSend(count);
    }

    public void didReceive(String serialNumber, int count) {
        SessionDevice device = devices.get(serialNumber);
        if(device == null) {
            device = new SessionDevice();
            devices.put(serialNumber, device);
        }
        device.setReceive(count);
    }

    public void didReboot(String serialNumber) {
        SessionDevice device = devices.get(serialNumber);
        // A reboot for an unseen serial number creates an entry that is already flagged.
        if(device == null) {
            device = new SessionDevice();
            devices.put(serialNumber, device);
        }
        device.setReboot(true);
    }

    public boolean allReboot() {
        // Stops at the first device that has not rebooted; with no devices the loop never runs and
        // the result is true.
        boolean result = true;
        for(SessionDevice device: devices.values()) {
            if(!device.isReboot()) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Per-device record; the counter setters accumulate rather than replace.
     */
    private class SessionDevice {
        private int send;
        private int receive;
        private boolean reboot;

        public int getSend() {
            return send;
        }

        public void setSend(int send) {
            // Adds to the existing total, using int arithmetic that wraps on overflow.
            this.send += send;
        }

        public int getReceive() {
            return receive;
        }

        public void setReceive(int receive) {
            this.receive += receive;
        }

        public boolean isReboot() {
            return reboot;
        }

        public void setReboot(boolean reboot) {
            this.reboot = reboot;
        }
    }
}
