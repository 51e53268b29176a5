package com.galvemex.distancesupport.manager;

import java.util.Map;

/**
 * This is the interface of the scan manager.
 */
public interface ScanManager {
    /**
     * Start scanning to add devices. It is asynchronously informed about the status of the scan
     * by the ScanManagerListener.
     *
     * @param scanContext specifies the context how to scan. It should contain information about the seeked device's serial number.
     */
    public void startScan(Map<String, Object> scanContext);

    /**
     * Stop scanning.
     */
    public void stopScan();

    /**
     * Set the listener for the hearing devices scan updates.
     *
     * @param scanListener is a new ScanManagerListener.
     */
    public void setScanListener(ScanManagerListener scanListener);
}
