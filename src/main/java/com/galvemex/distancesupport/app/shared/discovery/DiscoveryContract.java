/*
 * Links discovery's three roles: the host receives the chosen device, the presenter scans, and the
 * view receives device lists and button presses.
 */
package com.galvemex.distancesupport.app.shared.discovery;

import java.util.List;

public interface DiscoveryContract {
    interface Activity {
        void selectDevice(Device device);
    }

    interface Presenter {
        void startDiscovery();
        void stopDiscovery();
    }

    interface View {
        void setDevices(List<Device> devices);

        void setButtonPressed(String serialNumber);
    }
}
