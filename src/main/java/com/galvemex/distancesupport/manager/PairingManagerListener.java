package com.galvemex.distancesupport.manager;

/**
 * This is the interface of a pairing manager listener, that is notified about a pairing state update.
 */
public interface PairingManagerListener {
    /**
     * This is called when the pairing state has changed and is asynchronously informed about the deviceId
     * of the device to be paired.
     *
     * @param deviceId     This is generally the serial number of left device of a pair.
     *                     It is used to group device handles to binaural devices within the Fitting SDK.
     *                     It is not the serial number of each single device.
     * @param bluetoothName is the name the device broadcasts while advertising.
     * @param productId is the product description of the device to be paired.
     */
    void didFinishPairing(String deviceId, String bluetoothName, String productId);
}
