package com.galvemex.distancesupport.model.scan;

import com.galvemex.distancesupport.common.dto.GeneralStatus;
import com.galvemex.distancesupport.common.error.IxsaRiaError;

import java.util.List;

/**
 * Receives scan state and device events from Scan. Add, remove and button events that come from
 * the manager are delivered on the main thread. onDidAdd can arrive more than once for the same
 * serial number.
 */
public interface ScanObserver {
    /**
     * Initialize scanning with the internal values.
     * Called when the observer is bound.
     *
     * @param state the current state of the scan
     * @param scannedDevices the already scanned devices if the scanning has been started;
     *                        otherwise {@code null}
     * @return whether the initialization was successful
     */
    boolean initializeScan(GeneralStatus.GeneralState state, List<ScannedDevice> scannedDevices);

    /**
     * Scan state change notification.
     *
     * @param state the new state of the scan
     * @param error an additional error, or {@code null}
     */
    void onDidChangeScan(GeneralStatus.GeneralState state, IxsaRiaError error);

    /**
     * Notification that a new device has been added.
     *
     * @param scannedDevice the new scanned device
     */
    void onDidAdd(ScannedDevice scannedDevice);

    /**
     * Notification that an already detected device has been removed.
     *
     * @param scannedDevice the removed scanned device
     */
    void onDidRemove(ScannedDevice scannedDevice);

    /**
     * Notification that the button of the already detected device has been pressed.
     *
     * @param scannedDevice the scanned device whose button has been pressed
     */
    void onDidPressButton(ScannedDevice scannedDevice);
}
