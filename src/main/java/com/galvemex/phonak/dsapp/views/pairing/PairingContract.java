/*
 * Defines the three roles of the pairing screen. The presenter pairs the scanned left and right
 * devices. The view shows each side's status and the final outcome. The hosting activity supplies
 * the selected device and handles completion or a repeat.
 */
package com.galvemex.phonak.dsapp.views.pairing;

import com.galvemex.phonak.dsapp.views.discovery.Device;
import com.galvemex.phonak.dsapp.views.discovery.DeviceFittingSide;
import com.galvemex.remotesupport.model.scan.ScannedDevice;

public interface PairingContract {

    interface Activity {
        Device getSelectedDevice();
        void onComplete();
        void onRepeat();
    }

    interface Presenter {
        void pair(ScannedDevice leftScannedDevice, ScannedDevice rightScannedDevice);
        void stopPairing();
    }

    interface View {
        void setError(DeviceFittingSide fittingSide);
        void setSuccess();
        void setPairingStatus(DeviceFittingSide fittingSide, String name, PairingStatus status);
    }

}
