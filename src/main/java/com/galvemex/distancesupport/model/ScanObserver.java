package com.galvemex.distancesupport.model;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

import java.util.List;

/**
 * Observer of Scan
 */
public interface ScanObserver {

    /** state of service */
    enum State {

        /** service is stopped */
        STOPPED,
        /** service is starting but not ready */
        STARTING,
        /** service is started and ready for use */
        STARTED,
        /** service is stopping */
        STOPPING
    }

    /**
     * called on initialization to bring observer to current state in an atomic way
     * @param state state representing the current state of the service
     * @param scannedDevices List of ScannedDevice objects that are currently found
     * @return false if state is not supported
     */
    boolean initializeScan(State state, List<ScannedDevice> scannedDevices);

    /**
     * called by service when new state is reached
     * @param state new state
     * @param error reason when error happened or else null
     */
    void onDidChangeScan(State state, IxsaRiaError error);

    /**
     * called when a new device was discovered in the scan
     * @param device found device
     */
    void onDidAdd(ScannedDevice device);

    /**
     * called when a device was not visible anymore
     * @param device lost device
     */
    void onDidRemove(ScannedDevice device);

    /**
     * called when a button on the hearing instrument was pressed
     * @param device pushed device
     */
    void onDidPressButton(ScannedDevice device);
}
