/*
 * Represents one hearing aid, or a left and right pair, found during discovery. It is built either
 * from a single ScannedDevice, whose position decides whether it fills the left or the right slot,
 * or by merging two single-side Devices into a BOTH device. A merged Device carries only the left
 * and right scanned results: its serial number, contra serial number and Bluetooth name stay null.
 */
package com.galvemex.distancesupport.app.shared.discovery;

import com.galvemex.distancesupport.model.ScannedDevice;

public class Device {
    DeviceFittingSide deviceFittingSide;

    String serialNumber;
    String contraSerialNumber;
    ScannedDevice left;
    ScannedDevice right;
    private String bluetoothName;

    public Device(ScannedDevice result) {
        this.serialNumber = result.getSerialNumber();
        this.contraSerialNumber = result.getContraSerialNumber();
        this.bluetoothName = result.getBluetoothName();
        setLeftRight(result);
    }

    public Device(Device d1, Device d2) {
        setLeftRight(d1, d2);
    }

    private void setLeftRight(ScannedDevice result) {
        // Any position other than LEFT is treated as RIGHT.
        if (result.getPosition() == com.galvemex.distancesupport.model.Device.Position.LEFT) {
            this.deviceFittingSide = DeviceFittingSide.LEFT;
            this.left = result;

        } else {
            this.deviceFittingSide = DeviceFittingSide.RIGHT;
            this.right = result;
        }
    }

    private void setLeftRight(Device d1, Device d2) {
        this.deviceFittingSide = DeviceFittingSide.BOTH;

        // The side of d1 decides which argument supplies each slot. For example, with d1 RIGHT and
        // d2 LEFT, left comes from d2 and right comes from d1. If both have the same side, one
        // slot stays null.
        if (d1.deviceFittingSide == DeviceFittingSide.LEFT) {
            left = d1.getLeftDiscoveryResult();
            right = d2.getRightDiscoveryResult();
        } else {
            left = d2.getLeftDiscoveryResult();
            right = d1.getRightDiscoveryResult();
        }
    }

    public String getBluetoothName() {
        return this.bluetoothName;
    }

    public String getContraSerialNumber() {
        return this.contraSerialNumber;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public DeviceFittingSide getDeviceFittingSide() {
        return this.deviceFittingSide;
    }

    public ScannedDevice getLeftDiscoveryResult() {
        return this.left;
    }

    /**
     * Compatible unless a present scanned result says otherwise. With both slots null it returns
     * true, and the right side is checked only when the left one passed.
     */
    public boolean isCompatible(){
        boolean isCompatible = true;
        if (getLeftDiscoveryResult() != null)
            isCompatible = getLeftDiscoveryResult().isCompatible();
        if (isCompatible && getRightDiscoveryResult() != null)
            isCompatible = getRightDiscoveryResult().isCompatible();
        return isCompatible;
    }

    public ScannedDevice getRightDiscoveryResult() {
        return this.right;
    }

    @Override
    public String toString() {
        return String.format("Device{serialNumber='%s', contraSerialNumber='%s', deviceFittingSide=%s, bluetoothName=%s left=%s, right=%s}",
                serialNumber,
                contraSerialNumber,
                deviceFittingSide,
                bluetoothName,
                left,
                right);
    }
}
