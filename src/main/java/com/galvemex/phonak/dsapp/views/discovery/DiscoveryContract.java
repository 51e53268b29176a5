/*
 * Links the discovery screen: the presenter pushes device lists and pressed-row positions to the
 * View, and the host activity gets the chosen device, found state and version text.
 */
package com.galvemex.phonak.dsapp.views.discovery;

import java.util.List;

public interface DiscoveryContract {

    interface View {
        void setDevices(List<Device> devices);

        void setButtonPressed(int position);
    }

    interface Presenter {
        void startDiscovery();

        void stopDiscovery();

        void onTimerElapsed(Device device);
    }

    interface Activity {

        void selectDevice(Device device);

        void setDiscoverFound(boolean enableNext);

        String getVersionDetails();
    }
}
