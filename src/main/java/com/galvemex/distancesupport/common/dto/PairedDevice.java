/*
 * Describes one paired device through its serial number, group id, Bluetooth name, product id, a
 * serialized handle, its fitting side and a private label value, all set once in the constructor
 * and exposed only through getters.
 */
package com.galvemex.distancesupport.common.dto;

/**
 * PairedDevice object.
 */

public class PairedDevice {
    private String serialNumber;
    private int binauralGroupId;
    private String bluetoothName;
    private String productId;
    /**
     * Handle kept in string form; PairedDevicesPreferences persists strings of this name, one per
     * side.
     */
    private String serializedPairedDeviceHandle;
    private DeviceFittingSide deviceFittingSide;
    private int privateLabel;

    public PairedDevice(String serialNumber, int binauralGroupId, String bluetoothName, String productId, String serializedPairedDeviceHandle, DeviceFittingSide deviceFittingSide, int privateLabel) {
        this.serialNumber = serialNumber;
        this.binauralGroupId = binauralGroupId;
        this.bluetoothName = bluetoothName;
        this.productId = productId;
        this.serializedPairedDeviceHandle = serializedPairedDeviceHandle;
        this.deviceFittingSide = deviceFittingSide;
        this.privateLabel = privateLabel;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public int getBinauralGroupId() {
        return binauralGroupId;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public String getProductId() {
        return productId;
    }

    public String getSerializedPairedDeviceHandle() {
        return serializedPairedDeviceHandle;
    }

    /**
     * Getter for deviceFittingSide; it is named getSide rather than after the field.
     */
    public DeviceFittingSide getSide() {
        return deviceFittingSide;
    }

    public int getPrivateLabel() {
        return privateLabel;
    }
}
