package com.galvemex.distancesupport.manager.scan;

import java.util.Map;

/**
 * Only one ScanManagerListener is held. It receives both scan state changes and discovered or
 * removed devices.
 */
public interface ScanManager {

    /**
     * Scan manager listener setter. There can be only one such listener.
     * @param scanListener
     */
    void setScanListener(ScanManagerListener scanListener);

    /**
     * Method to start scanning for Bluetooth LE devices. The invocation probably starts an foreground service on the platform, because of the restrictions to access Bluetooth LE from a background process.
     * @param configuration
     */
    void startScan(Map<String, Object> configuration);

    /**
     * Method to stop scanning for Bluetooth LE devices. If scanning for Bluetooth LE devices was services in a foreground service, this service gets stopped as well.
     */
    void stopScan();
}
