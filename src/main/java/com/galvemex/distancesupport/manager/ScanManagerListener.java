package com.galvemex.distancesupport.manager;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

/**
 * This is the interface of the scan manager listener that is notified about a scan state update.
 */

public interface ScanManagerListener {

    /**
     * The state of the scan manager.
     */
    public enum State {
        /**
         * Declared with STOPPED first, like FittingEntityState but unlike the other status enums,
         * so compare constants, not ordinals.
         */
        STOPPED,
        STARTING,
        STARTED,
        STOPPING
    }

    /**
     * Represents the laterality of the scanned device.
     */
    public enum Position {
        /**
         * Only two sides here. PairedDevice uses DeviceFittingSide, which adds BOTH, so turning a
         * scanned device into a PairedDevice needs a mapping from this enum to that one.
         */
        LEFT,
        RIGHT
    }

    /**
     * This is called when a scanned device has been added.
     *
     * @param serialNumber                is a serial number scanned in a QR code or entered manually.
     *                                    It is used to identify a single hearing device. Both hearing
     *                                    devices of a pair have the same serial number.
     * @param binauralGroupId             is a unique value marking the devices as belonging to the same group.
     * @param bluetoothName               is the name the device broadcasts while advertising.
     * @param productId                   is the product description of the device.
     * @param serializedPairedDeviceHandle is a serialized low level PairedDeviceHandle in String format.
     * @param position                    is LEFT or RIGHT depending on the laterality of the found device.
     */
    void didAddDevice(String serialNumber,
                      int binauralGroupId,
                      String bluetoothName,
                      String productId,
                      String serializedPairedDeviceHandle,
                      Position position);

    /**
     * This is called when a device has been removed.
     *
     * @param serialNumber is a serial number scanned in a QR code or entered manually.
     */
    void didRemoveDevice(String serialNumber);

    /**
     * This is called when a button on a device has been pressed.
     *
     * @param serialNumber is a serial number scanned in a QR code or entered manually.
     */
    void didPressButton(String serialNumber);

    /**
     * This is called when the scan state has changed.
     *
     * @param state parameter is the state that changed.
     * @param error parameter is the scan error based on My phonak error type.
     */
    void didChangeState(State state, IxsaRiaError error);
}
