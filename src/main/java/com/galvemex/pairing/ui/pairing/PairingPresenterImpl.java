package com.galvemex.pairing.ui.pairing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.device.Device;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.pairing.PairingObserver;
import com.galvemex.distancesupport.model.scan.ScannedDevice;
import com.galvemex.pairing.ui.discovery.DeviceFittingSide;

import java.util.List;

/**
 * Concrete implementation of the presenter for pairing.
 */
public class PairingPresenterImpl implements PairingContract.Presenter, PairingObserver {

    private static final String TAG = PairingPresenterImpl.class.getSimpleName();

    private PairingContract.View view;
    private ScannedDevice leftScannedDevice;
    private ScannedDevice rightScannedDevice;
    private Handler handler;

    /**
     * A side stays PAIRING until a callback for its serial number arrives; every other value
     * counts as done.
     */
    private PairingStatus leftStatus;
    private PairingStatus rightStatus;
    /**
     * Callbacks are ignored while this is false. It holds the result of the last bind or unbind
     * call.
     */
    private boolean didBindPairing;

    public PairingPresenterImpl(PairingContract.View view) {
        this.view = view;

        this.didBindPairing = false;
        // The list of already paired devices is applied on the main thread through this handler.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Starts pairing the left device first, then the right one.
     *
     * @param leftScannedDevice  a ScannedDevice reference for the left side of a device.
     * @param rightScannedDevice a ScannedDevice reference for the right side of a device.
     */
    @Override
    public void pair(ScannedDevice leftScannedDevice,
                     ScannedDevice rightScannedDevice) {
        this.leftScannedDevice = leftScannedDevice;
        this.rightScannedDevice = rightScannedDevice;
        // A missing side is NOT_AVAILABLE from the start, so it already counts as done.
        this.leftStatus = this.leftScannedDevice != null
                ? PairingStatus.PAIRING
                : PairingStatus.NOT_AVAILABLE;
        this.rightStatus = this.rightScannedDevice != null
                ? PairingStatus.PAIRING
                : PairingStatus.NOT_AVAILABLE;

        // bind pairing observer and start pairing process.
        this.didBindPairing = Factory.instance.getPairing().bindObserver(this);
        // Only one device is paired at a time; when the left side reports, handlePairedCallback
        // starts the right one.
        if (this.leftStatus == PairingStatus.PAIRING) {
            Factory.instance.getPairing().pair(leftScannedDevice); // start with left
        } else if (this.rightStatus == PairingStatus.PAIRING) {
            // If neither side is available nothing is paired, and the status updates below do not
            // report completion.
            Factory.instance.getPairing().pair(rightScannedDevice); // start with right if left not available
        }

        // update status.
        update(DeviceFittingSide.LEFT, this.leftScannedDevice, this.leftStatus);
        update(DeviceFittingSide.RIGHT, this.rightScannedDevice, this.rightStatus);
    }

    /**
     * Stops the paring observer callback operation. This call is idempotent.
     */
    @Override
    public void stopPairing() {
        if (didBindPairing) {
            // Storing the unbind result means later callbacks are dropped once it is false.
            didBindPairing = Factory.instance.getPairing().unbindObserver(this);
        }
    }

    /**
     * Callback from the pairing model with the list of already paired devices; marks them as paired on the main thread.
     *
     * @param alreadyPairedDevices the list of already paired devices.
     * @return always true.
     */
    @Override
    public boolean initializePairing(List<Device> alreadyPairedDevices) {
        // Posted to the main-thread handler, so the updates run after this returns. Each update
        // may also report completion.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                for (Device device : alreadyPairedDevices) {
                    update(device.getSerialNumber(), PairingStatus.PAIRED);
                }
            }
        });
        return true;
    }

    /**
     * Callback from the pairing model that a device has been paired.
     */
    @Override
    public void didAddPairedDevice(Device newlyPairedDevice, String error) {
        logAnalytics("DapPairingSuccess", null);
        Log.w(TAG, "didAddPairedDevice() device=" + newlyPairedDevice);

        // Matched to a side by serial number; a device matching neither side changes no status.
        handlePairedCallback(newlyPairedDevice.getSerialNumber(), PairingStatus.PAIRED);
    }

    /**
     * Callback from the pairing model that pairing a scanned device has failed.
     *
     * @param oldScannedDevice the device that failed to pair.
     * @param error            the {@link IxsaRiaError} that occurred that caused this failure.
     */
    @Override
    public void didFailPairScannedDevice(ScannedDevice oldScannedDevice,
                                         IxsaRiaError error) {
        logAnalytics("DapError", error.toString());
        Log.w(TAG, "didFailPairScannedDevice() scannedDevice=" + oldScannedDevice + " error='" + error + "'");

        handlePairedCallback(oldScannedDevice.getSerialNumber(), PairingStatus.ERROR);
    }

    /**
     * Callback from the pairing model that a paired device has been removed.
     *
     * @param oldPairedDevice the device that has just been removed.
     */
    @Override
    public void didRemovePairedDevice(Device oldPairedDevice) {
        // After unbinding, late removals are only logged and change no status.
        if (!didBindPairing) {
            Log.w(TAG, "didRemovePairedDevice() device=" + oldPairedDevice);
            return;
        }

        // update status.
        update(oldPairedDevice.getSerialNumber(), PairingStatus.NOT_AVAILABLE);
    }

    /**
     * Common code to handle the callbacks {@link #didAddPairedDevice} and {@link #didFailPairScannedDevice}
     *
     * @param deviceSerialNumber the paired device.
     * @param pairingStatus      the status to be displayed in the UI.
     */
    private void handlePairedCallback(String deviceSerialNumber, PairingStatus pairingStatus) {
        if (!didBindPairing) {
            Log.w(TAG, "handlePairedCallback() device=" + deviceSerialNumber);
            return;
        }

        update(deviceSerialNumber, pairingStatus);

        // if the right device is still waiting to be paired, start it now.
        if (this.rightStatus == PairingStatus.PAIRING) {
            Factory.instance.getPairing().pair(this.rightScannedDevice); // start with right
            update(DeviceFittingSide.RIGHT, this.rightScannedDevice, this.rightStatus);
        }
    }

    /**
     * Is the parameter serial number equal to that of the specified device?
     *
     * @param scannedDevice the scanned device under consideration.
     * @param serialNumber  the serial number under consideration.
     * @return true if the parameter device has the matching serial number.
     */
    private boolean isEqual(ScannedDevice scannedDevice,
                            String serialNumber) {
        // A null side never matches, and a null serial number fails equals.
        return scannedDevice != null && scannedDevice.getSerialNumber().equals(serialNumber);
    }

    /**
     * Is pairing done?
     *
     * @param pairingStatus passes in the pairing status to be evaluated.
     * @return true if pairing is no longer ongoing.
     */
    private boolean isDone(PairingStatus pairingStatus) {
        return pairingStatus != PairingStatus.PAIRING;
    }

    /**
     * Updates the status of the device with the given serial number and, once both sides are done,
     * unbinds the observer and reports success or error to the view.
     *
     * @param deviceSerialNumber the device serial number being paired.
     * @param status             the new update state.
     */
    private void update(String deviceSerialNumber,
                        PairingStatus status) {
        // Both checks run independently, so a serial number matching both sides updates both.
        if (isEqual(this.leftScannedDevice, deviceSerialNumber)) {
            this.leftStatus = status;
            update(DeviceFittingSide.LEFT, this.leftScannedDevice, this.leftStatus);
        }
        if (isEqual(this.rightScannedDevice, deviceSerialNumber)) {
            this.rightStatus = status;
            update(DeviceFittingSide.RIGHT, this.rightScannedDevice, this.rightStatus);
        }

        // pairing done?
        if (isDone(this.leftStatus) && isDone(this.rightStatus)) {
            // unbind any existing pairing event handlers.
            this.didBindPairing = Factory.instance.getPairing().unbindObserver(this);

            // stop spinners and show results
            if (this.leftStatus == PairingStatus.ERROR) {
                // Completion is checked on every update, so later callbacks can report it again.
                // setError names the side that failed, and BOTH means both failed.
                if (this.rightStatus == PairingStatus.ERROR) {
                    this.view.setError(DeviceFittingSide.BOTH);
                } else {
                    this.view.setError(DeviceFittingSide.LEFT);
                }
            } else {
                if (this.rightStatus == PairingStatus.ERROR) {
                    // Reached when neither side is ERROR, so one side PAIRED and the other
                    // NOT_AVAILABLE also counts as success.
                    this.view.setError(DeviceFittingSide.RIGHT);
                } else {
                    // pairing successfully complete
                    this.view.setSuccess();
                }
            }
        }
    }

    /**
     * Update the user interface to reflect the {@link PairingStatus} of the device.
     *
     * @param side          which side of the device is being updated.
     * @param scannedDevice the device being updated.
     * @param status        the device status being updated.
     */
    private void update(DeviceFittingSide side,
                        ScannedDevice scannedDevice,
                        PairingStatus status) {
        // A missing side has no Bluetooth name; the view then shows its not-available label.
        String bluetoothName = scannedDevice != null
                ? scannedDevice.getBluetoothName()
                : null;
        view.setPairingStatus(side, bluetoothName, status);
    }

    /**
     * Bundles up the key-values and sends them to the analytic engine for upload.
     *
     * @param status the activity being tracked.
     * @param error  the specific activity event being tracked (nullable).
     */
    private void logAnalytics(String status,
                              String error) {
        Bundle bundle = new Bundle();
        bundle.putString("DapStatusKey", status);
        // Without an error the key is left out of the bundle rather than stored as null.
        if (error != null) {
            bundle.putString("DapErrorKey", error);
        }

        Factory.instance.getLogger().logEvent("Dap", bundle);
    }
}
