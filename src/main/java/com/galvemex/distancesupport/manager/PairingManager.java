package com.galvemex.distancesupport.manager;

import java.util.List;

/**
 * This is the interface of the pairing manger.
 */
public interface PairingManager {
    /**
     * Sets the listener for the pairing.
     *
     * @param listener is a new PairingManagerListener.
     */
    void setPairingListener(PairingManagerListener listener);

    /**
     * Starts the pairing process for a serialNumber. It is asynchronously informed about the
     * status of the scan by the PairingManagerListener.
     *
     * @param serialNumber is a serial number scanned in a QR code or entered manually.
     *                     It is used to identify a single hearing device. Both hearing
     *                     devices of a pair have the same serial number.
     */
    void pair(String serialNumber);

    /**
     * Stops the pairing.
     */
    void stopPair();

    /**
     * Delete the bluetooth encryption bond for all devices
     */
    void removeAllPairedDevices();

    /**
     * Gets a list of the paired devices.
     *
     * @return a list of PairedDevices which have been paired.
     */
    List<PairedDevice> getPairedDevices();

    /**
     * Removes a device from the paired devices list and deletes the connection key.
     *
     * @param deviceId is the device to be removed.
     */
    void remove(String deviceId);
}
