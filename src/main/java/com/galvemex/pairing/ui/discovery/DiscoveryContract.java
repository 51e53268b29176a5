/*
 * Declares the three callback sets that link discovery together: the presenter drives scanning and
 * timer events, the view shows the list and highlights, and the host activity receives the found
 * state and the selection.
 */
package com.galvemex.pairing.ui.discovery;

import java.util.List;

public interface DiscoveryContract {
    interface Presenter {
        void startDiscovery();
        void stopDiscovery();
        void onTimerElapsed(Device device);
    }

    interface View {
        void setDevices(List<Device> deviceList);
        void setButtonPressed(int position);
    }

    interface Activity {
        void setDiscoverFound(boolean found);
        void selectDevice(Device device);
    }
}
