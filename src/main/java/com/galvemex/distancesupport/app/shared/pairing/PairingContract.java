/*
 * Declares the three roles of the pairing screen. The presenter is asked to pair a left and a
 * right scanned device and later to stop, and it reports per-side status, errors or success back
 * through View. Activity supplies the selected device and handles repeat or completion.
 */
package com.galvemex.distancesupport.app.shared.pairing;

import com.galvemex.distancesupport.app.shared.discovery.Device;
import com.galvemex.distancesupport.app.shared.discovery.DeviceFittingSide;
import com.galvemex.distancesupport.model.ScannedDevice;

public interface PairingContract {
    interface View {
        void setPairingStatus(DeviceFittingSide side, String deviceName, PairingStatus status);
        void setError(DeviceFittingSide side);
        void setSuccess();
    }

    interface Activity {
        Device getSelectedDevice();
        void onRepeat();
        void onComplete();
    }

    interface Presenter {
        void pair(ScannedDevice leftScannedDevice, ScannedDevice rightScannedDevice);
        void stopPairing();
    }
}
