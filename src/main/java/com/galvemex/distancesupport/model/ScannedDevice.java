/*
 * Holds the details of one device found by a scan, as built in Scan.didAddDevice. The fields are
 * private and have no setters, so a device's values stay as constructed. isCompatible is computed
 * by the caller, from whether the type appears in the configured list.
 */
package com.galvemex.distancesupport.model;

public class ScannedDevice {
    private String serialNumber;
    private int binauralGroupId;
    private String bluetoothName;
    private String type;
    private String version;
    private Device.Position position;
    private boolean isCompatible;

    /**
     * Stores the values exactly as passed; nothing is checked, so null strings are kept.
     */
    public ScannedDevice(String serialNumber, int binauralGroupId, String bluetoothName, String type, String version, Device.Position position, boolean isCompatible) {
        this.serialNumber = serialNumber;
        this.binauralGroupId = binauralGroupId;
        this.bluetoothName = bluetoothName;
        this.type = type;
        this.version = version;
        this.position = position;
        this.isCompatible = isCompatible;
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

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public Device.Position getPosition() {
        return position;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public boolean isCompatible() {
        return isCompatible;
    }

    @Override
    public String toString() {
        // The text leaves out isCompatible and puts the int group id in quotes like the string
        // fields.
        return "ScannedDevice{" +
                "serialNumber='" + serialNumber + '\'' +
                ", binauralGroupId='" + binauralGroupId + '\'' +
                ", bluetoothName='" + bluetoothName + '\'' +
                ", type='" + type + '\'' +
                ", version='" + version + '\'' +
                ", position=" + position +
                '}';
    }
}
