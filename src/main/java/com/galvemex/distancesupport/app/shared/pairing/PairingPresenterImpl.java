/*
 * Pairs up to two scanned devices and turns the shared pairing service's callbacks into per-side
 * status for the view. pair records both devices, marks a missing one NOT_AVAILABLE, binds this
 * object as observer, starts pairing for each present side and shows the first status. Callbacks
 * are matched to a side by serial number. Once neither side is still PAIRING, the observer is
 * unbound and the view gets a single outcome: success unless a side ended in ERROR. didBindPairing
 * holds the result of the latest bind or unbind and gates the add, fail and remove callbacks.
 */
package com.galvemex.distancesupport.app.shared.pairing;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.galvemex.distancesupport.app.shared.discovery.DeviceFittingSide;
import com.galvemex.distancesupport.model.Device;
import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.model.PairingObserver;
import com.galvemex.distancesupport.model.ScannedDevice;

import java.util.List;

public class PairingPresenterImpl implements PairingContract.Presenter, PairingObserver {

    private static final String TAG = PairingPresenterImpl.class.getSimpleName();

    private PairingContract.View view;

    private ScannedDevice leftScannedDevice;
    private ScannedDevice rightScannedDevice;

    private PairingStatus leftStatus;
    private PairingStatus rightStatus;

    private boolean didBindPairing;

    public PairingPresenterImpl(@NonNull PairingContract.View view) {
        // View
        this.view = view;

        // Pairing
        didBindPairing = false;
    }

    @Override
    public void pair(ScannedDevice leftScannedDevice, ScannedDevice rightScannedDevice) {
        // Pairing
        this.leftScannedDevice = leftScannedDevice;
        this.rightScannedDevice = rightScannedDevice;
        // A null side starts as NOT_AVAILABLE, which isDone treats as finished, so pairing with
        // one device can complete on that side alone.
        leftStatus = (leftScannedDevice != null) ? PairingStatus.NOT_PAIRED : PairingStatus.NOT_AVAILABLE;
        rightStatus = (rightScannedDevice != null) ? PairingStatus.NOT_PAIRED : PairingStatus.NOT_AVAILABLE;

        // Observe (bind) pairing
        didBindPairing = Factory.instance.getPairing().bindObserver(this);
        // Binding comes before either pair request, so results reported for them can reach this
        // observer; each present side is set to PAIRING just before its request.
        if (leftStatus == PairingStatus.NOT_PAIRED) {
            leftStatus = PairingStatus.PAIRING;
            Factory.instance.getPairing().pair(leftScannedDevice);
        }
        if (rightStatus == PairingStatus.NOT_PAIRED) {
            rightStatus = PairingStatus.PAIRING;
            Factory.instance.getPairing().pair(rightScannedDevice);
        }

        // View
        update(DeviceFittingSide.LEFT, leftScannedDevice, leftStatus);
        update(DeviceFittingSide.RIGHT, rightScannedDevice, rightStatus);
    }

    @Override
    public void stopPairing() {
        // Unobserve (unbind) pairing
        if (didBindPairing) {
            // The flag takes whatever unbindObserver returns instead of being cleared directly.
            didBindPairing = Factory.instance.getPairing().unbindObserver(this);
        }
    }

    /**
     * Marks each listed device whose serial matches a tracked side as PAIRED and always returns
     * true. Unlike the other callbacks it ignores didBindPairing, and an empty list changes
     * nothing.
     */
    @Override
    public boolean initializePairing(List<com.galvemex.distancesupport.model.Device> devices) {
        // Pairing
        for (com.galvemex.distancesupport.model.Device device : devices) {
            update(device.getSerialNumber(), PairingStatus.PAIRED);
        }
        return true;
    }

    /**
     * The success event is logged before the binding check, so it is recorded even when the
     * callback is then ignored.
     */
    @Override
    public void didAddPairedDevice(com.galvemex.distancesupport.model.Device device) {
        // Analytics
        logAnalytics("DapPairingSuccess", null);

        // Pairing
        if (!didBindPairing) {
            Log.w(TAG, "didAddPairedDevice() device=" + device);
            return;
        }

        // View
        update(device.getSerialNumber(), PairingStatus.PAIRED);
    }

    /**
     * The error text is logged before the binding check and reaches analytics even when the view
     * is not updated.
     */
    @Override
    public void didFailPairScannedDevice(ScannedDevice scannedDevice, String error) {
        // Analytics
        logAnalytics("DapError", error);

        // Pairing
        if (!didBindPairing) {
            Log.w(TAG, "didFailPairScannedDevice() scannedDevice=" + scannedDevice + " error='" + error + "'");
            return;
        }

        // View
        update(scannedDevice.getSerialNumber(), PairingStatus.ERROR);
    }

    /**
     * A removed device puts its side into NOT_AVAILABLE, which counts as finished for the outcome
     * check.
     */
    @Override
    public void didRemovePairedDevice(com.galvemex.distancesupport.model.Device device) {
        // Pairing
        if (!didBindPairing) {
            Log.w(TAG, "didRemovePairedDevice() device=" + device);
            return;
        }

        // View
        update(device.getSerialNumber(), PairingStatus.NOT_AVAILABLE);
    }

    /**
     * Null-safe match of a tracked device against a reported serial; a null serial never matches,
     * because equals returns false for it.
     */
    private boolean isEqual(ScannedDevice scannedDevice, String serialNumber) {
        return ((scannedDevice != null) && (scannedDevice.getSerialNumber().equals(serialNumber)));
    }

    /**
     * Every status except PAIRING counts as finished, including NOT_PAIRED and NOT_AVAILABLE.
     */
    private boolean isDone(PairingStatus status) {
        return status != PairingStatus.PAIRING;
    }

    /**
     * Applies a status to whichever tracked side has this serial number; both sides change if they
     * share it, and an unknown serial changes no side but still runs the outcome check. Example:
     * left ERROR with right PAIRED gives setError(LEFT), and the fragment then offers to continue
     * with the right side only.
     */
    private void update(String serialNumber, PairingStatus status) {
        if (isEqual(leftScannedDevice, serialNumber)) {
            leftStatus = status;
            update(DeviceFittingSide.LEFT, leftScannedDevice, leftStatus);
        }
        if (isEqual(rightScannedDevice, serialNumber)) {
            rightStatus = status;
            update(DeviceFittingSide.RIGHT, rightScannedDevice, rightStatus);
        }
        // This check runs on every update, not only on the first one that leaves both sides
        // finished.
        if (isDone(leftStatus) && isDone(rightStatus)) {
            // Unobserve (unbind) pairing
            didBindPairing = Factory.instance.getPairing().unbindObserver(this);

            // View
            if (leftStatus == PairingStatus.ERROR) {
                if (rightStatus == PairingStatus.ERROR) {
                    view.setError(DeviceFittingSide.BOTH);
                } else {
                    view.setError(DeviceFittingSide.LEFT);
                }
            } else {
                if (rightStatus == PairingStatus.ERROR) {
                    view.setError(DeviceFittingSide.RIGHT);
                } else {
                    view.setSuccess();
                }
            }
        }
    }

    /**
     * Sends the side's Bluetooth name, or null when no device was scanned for that side.
     */
    private void update(DeviceFittingSide side, ScannedDevice scannedDevice, PairingStatus status) {
        String bluethoothName = null;
        if (scannedDevice != null) {
            bluethoothName = scannedDevice.getBluetoothName();
        }

        view.setPairingStatus(side, bluethoothName, status);
    }

    /**
     * Each event carries the status key, and carries the error key only when an error text is
     * given.
     */
    private void logAnalytics(String status, String error) {
        Bundle bundle = new Bundle();
        bundle.putString("DapStatusKey", status);
        if (error != null) {
            bundle.putString("DapErrorKey", error);
        }
        Factory.instance.getLogger().logEvent("Dap", bundle);
    }
}
