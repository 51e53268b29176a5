/*
 * Pairs up to two scanned devices one after the other and reports each side's progress to the
 * view. pair records both devices and marks a side PAIRING when it has a device, NOT_AVAILABLE
 * otherwise. It then registers itself as the pairing observer and starts the left side, or the
 * right side when there is no left. Observer callbacks match a reported serial number to a side
 * and update its status, then start the right side if it is still waiting. Once neither side is
 * PAIRING, the presenter unregisters and tells the view the outcome.
 */
package com.galvemex.phonak.dsapp.views.pairing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.phonak.dsapp.views.discovery.DeviceFittingSide;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.model.device.Device;
import com.galvemex.remotesupport.model.factory.Factory;
import com.galvemex.remotesupport.model.pairing.PairingObserver;
import com.galvemex.remotesupport.model.scan.ScannedDevice;

import java.util.List;

public class PairingPresenterImpl implements PairingContract.Presenter, PairingObserver {

    private static final String TAG = PairingPresenterImpl.class.getSimpleName();

    private PairingContract.View view;
    private ScannedDevice leftScannedDevice;
    private ScannedDevice rightScannedDevice;
    private PairingStatus leftStatus;
    private PairingStatus rightStatus;
    /**
     * Set from the bind call in pair. The add, fail and remove callbacks are only logged and
     * ignored while it is false.
     */
    private boolean didBindPairing;
    /**
     * Bound to the main looper, so the updates from initializePairing run on the main thread.
     */
    private Handler handler;

    public PairingPresenterImpl(PairingContract.View view) {
        this.view = view;
        this.didBindPairing = false;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void pair(ScannedDevice leftScannedDevice, ScannedDevice rightScannedDevice) {
        this.leftScannedDevice = leftScannedDevice;
        this.rightScannedDevice = rightScannedDevice;
        // A missing side starts as NOT_AVAILABLE, which isDone counts as finished. So a pairing
        // with one device completes on that device's single callback.
        this.leftStatus = (leftScannedDevice != null ? PairingStatus.PAIRING : PairingStatus.NOT_AVAILABLE );
        this.rightStatus = (rightScannedDevice != null ? PairingStatus.PAIRING : PairingStatus.NOT_AVAILABLE );
        // The observer is bound before any pairing starts, so callbacks for the device started
        // below reach this presenter.
        didBindPairing = Factory.getPairing().bindObserver(this);
        // Only one side starts here. When both are present, the right side waits until
        // handlePairedCallback sees the left side's result.
        if (leftStatus == PairingStatus.PAIRING) {
            Factory.getPairing().pair(leftScannedDevice);
        } else if (rightStatus == PairingStatus.PAIRING) {
            Factory.getPairing().pair(rightScannedDevice);
        }
        // Both sides are pushed to the view so that each shows its starting spinner or its
        // not-available label.
        update(DeviceFittingSide.LEFT, leftScannedDevice, leftStatus);
        update(DeviceFittingSide.RIGHT, rightScannedDevice, rightStatus);
    }

    @Override
    public void stopPairing() {
        if (didBindPairing) {
            didBindPairing = Factory.getPairing().unbindObserver(this);
        }
    }

    @Override
    public boolean initializePairing(List<Device> devices) {
        // Each listed device is marked PAIRED on the main looper. A serial that matches neither
        // side changes no status. The method always returns true.
        handler.post(() -> {
            for (Device device : devices) {
                update(device.getSerialNumber(), PairingStatus.PAIRED);
            }
        });
        return true;
    }

    @Override
    public void didAddPairedDevice(Device device, String clientModel) {
        logAnalytics("DapPairingSuccess", null);
        Log.w(TAG, "didAddPairedDevice() device=" + device);
        handlePairedCallback(device.getSerialNumber(), PairingStatus.PAIRED);
    }

    @Override
    public void didFailPairScannedDevice(ScannedDevice scannedDevice, RemoteSupportError error) {
        logAnalytics("DapError", error.toString());
        Log.w(TAG, "didFailPairScannedDevice() scannedDevice=" + scannedDevice + " error='" + error + "'");
        handlePairedCallback(scannedDevice.getSerialNumber(), PairingStatus.ERROR);
    }

    @Override
    public void didRemovePairedDevice(Device device) {
        if (!didBindPairing) {
            Log.w(TAG, "didRemovePairedDevice() device=" + device);
            return;
        }
        update(device.getSerialNumber(), PairingStatus.NOT_AVAILABLE);
    }

    /**
     * Example with both devices present: the left side reports PAIRED, so leftStatus becomes
     * PAIRED. The right side is still PAIRING, so the completion check in update waits. The right
     * device is then paired and its spinner refreshed.
     */
    private void handlePairedCallback(String serial, PairingStatus status) {
        if (!didBindPairing) {
            Log.w(TAG, "handlePairedCallback() device=" + serial);
            return;
        }
        update(serial, status);
        // devices are paired one after the other, so start the right side once the previous one is finished
        if (rightStatus == PairingStatus.PAIRING) {
            Factory.getPairing().pair(rightScannedDevice);
            update(DeviceFittingSide.RIGHT, rightScannedDevice, rightStatus);
        }
    }

    private boolean isEqual(ScannedDevice device, String serial) {
        // A null side never matches, so a serial for a missing side is ignored. getSerialNumber is
        // called on every non-null device.
        return device != null && device.getSerialNumber().equals(serial);
    }

    private boolean isDone(PairingStatus status) {
        // Every status except PAIRING counts as finished, including NOT_AVAILABLE and ERROR.
        return status != PairingStatus.PAIRING;
    }

    /**
     * Both sides are checked, so a serial equal to the left and the right serial updates both
     * sides.
     */
    private void update(String serial, PairingStatus status) {
        if (isEqual(leftScannedDevice, serial)) {
            leftStatus = status;
            update(DeviceFittingSide.LEFT, leftScannedDevice, leftStatus);
        }
        if (isEqual(rightScannedDevice, serial)) {
            rightStatus = status;
            update(DeviceFittingSide.RIGHT, rightScannedDevice, rightStatus);
        }
        // The observer is unbound first, then one outcome is reported. Examples: PAIRED and ERROR
        // gives setError(RIGHT); ERROR on both sides gives setError(BOTH); PAIRED and
        // NOT_AVAILABLE gives setSuccess.
        if (isDone(leftStatus) && isDone(rightStatus)) {
            didBindPairing = Factory.getPairing().unbindObserver(this);
            if (leftStatus == PairingStatus.ERROR) {
                if (rightStatus == PairingStatus.ERROR) {
                    view.setError(DeviceFittingSide.BOTH);
                } else {
                    view.setError(DeviceFittingSide.LEFT);
                }
            } else if (rightStatus == PairingStatus.ERROR) {
                view.setError(DeviceFittingSide.RIGHT);
            } else {
                view.setSuccess();
            }
        }
    }

    private void update(DeviceFittingSide fittingSide, ScannedDevice scannedDevice, PairingStatus status) {
        // A missing device yields a null name. The view shows this name except for NOT_AVAILABLE,
        // where it uses its own label.
        String name = scannedDevice == null ? null : scannedDevice.getBluetoothName();
        view.setPairingStatus(fittingSide, name, status);
    }

    /**
     * Logs a "Dap" event whose bundle holds the status under DapStatusKey and, when the error is
     * non-null, the error under DapErrorKey. For example, a failure logs DapError along with the
     * error's toString text.
     */
    private void logAnalytics(String status, String error) {
        Bundle params = new Bundle();
        params.putString("DapStatusKey", status);
        if (error != null)
            params.putString("DapErrorKey", error);
        com.galvemex.distancesupport.model.factory.Factory.instance.getLogger().logEvent("Dap", params);
    }
}
