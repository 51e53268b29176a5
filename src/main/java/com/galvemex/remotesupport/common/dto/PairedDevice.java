/*
 * Immutable description of one paired device, carrying identity strings, a binaural group number,
 * a private label number, a handle kept in serialized string form and the device's fitting side.
 * Every field is final and assigned only in the constructor, so the getters always return what was
 * passed at construction.
 */
package com.galvemex.remotesupport.common.dto;

public class PairedDevice {
    private final String serialNumber;
    /**
     * Stored as a long, unlike privateLabel, which is an int.
     */
    private final long binauralGroupId;
    private final String bluetoothName;
    private final String productId;
    private final String serializedPairedDeviceHandle;
    private final DeviceFittingSide deviceFittingSide;
    private final int privateLabel;

    public PairedDevice(String serialNumber, long binauralGroupId, String bluetoothName,
                        String productId, String serializedPairedDeviceHandle,
                        DeviceFittingSide deviceFittingSide, int privateLabel) {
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

    public long getBinauralGroupId() {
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
     * Named getSide, although the field it returns is deviceFittingSide.
     */
    public DeviceFittingSide getSide() {
        return deviceFittingSide;
    }

    public int getPrivateLabel() {
        return privateLabel;
    }
}
