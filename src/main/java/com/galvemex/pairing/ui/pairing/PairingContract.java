/*
 * Declares the roles in pairing: the activity supplies the selected device and completion
 * callbacks, the presenter starts and stops pairing, and the view shows each side's status and the
 * final outcome.
 */
package com.galvemex.pairing.ui.pairing;

import com.galvemex.distancesupport.model.scan.ScannedDevice;
import com.galvemex.pairing.ui.discovery.Device;
import com.galvemex.pairing.ui.discovery.DeviceFittingSide;

/**
 * Contract between the pairing activity, view and presenter.
 */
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
        void setPairingStatus(DeviceFittingSide side, String bluetoothName, PairingStatus status);

        /**
         * The presenter passes LEFT, RIGHT or BOTH for the side that failed.
         */
        void setError(DeviceFittingSide side);

        void setSuccess();
    }

}
