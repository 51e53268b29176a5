/*
 * Value holder for one paired hearing system side, implementing SdkApi.PairedDeviceInfo. Every
 * field is assigned only in the constructor and returned unchanged by its getter, so an instance
 * never changes after construction. DeviceChannelAccessImpl reads the side and product id for
 * logging, the serial number for error messages and the serialized handle for every bridge call.
 */
package com.galvemex.mobilesdk.chiavenna.internal;

import com.galvemex.mobilesdk.chiavenna.HDSide;
import com.galvemex.mobilesdk.chiavenna.SdkApi;

public class PairedDeviceInfoImpl implements SdkApi.PairedDeviceInfo {

    private HDSide side;

    private String bluetoothName;

    private String productId;

    private String deviceLabel;

    private String serialNumber;

    /**
     * The serial number of the other side, stored as given.
     */
    private String contraSerialNumber;

    /**
     * An opaque handle string that DeviceChannelAccessImpl passes to the bridge to connect,
     * disconnect, send packets and reboot.
     */
    private String serializedPairedDeviceHandle;

    public PairedDeviceInfoImpl(
            HDSide side,
            String bluetoothName,
            String productId,
            String deviceLabel,
            String serialNumber,
            String contraSerialNumber,
            String serializedPairedDeviceHandle ) {
        // The arguments are stored as given, with no null or empty checks.
        this.side = side;
        this.bluetoothName = bluetoothName;
        this.productId = productId;
        this.deviceLabel = deviceLabel;
        this.serialNumber = serialNumber;
        this.contraSerialNumber = contraSerialNumber;
        this.serializedPairedDeviceHandle = serializedPairedDeviceHandle;
    }

    @Override
    public HDSide getSide() {
        return side;
    }

    @Override
    public String getBluetoothName() {
        return bluetoothName;
    }

    @Override
    public String getProductId() {
        return productId;
    }

    @Override
    public String getDeviceLabel() {
        return deviceLabel;
    }

    @Override
    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public String getContraSerialNumber() {
        return contraSerialNumber;
    }

    @Override
    public String getSerializedPairedDeviceHandle() {
        return serializedPairedDeviceHandle;
    }
}
