package com.galvemex.distancesupport.model.scan;

import com.galvemex.distancesupport.model.device.Device;

/**
 * A device which has been scanned and detected by the scanning process.
 */
public class ScannedDevice {

    /**
     * Fields are assigned only in the constructor, and the class exposes no setters.
     */
    private String serialNumber;
    private int binauralGroupId;
    private String bluetoothName;
    private String type;
    private String version;
    private Device.Position position;
    private Device.FittingType fittingType;
    private int mainBrand;
    private int privateLabel;
    /**
     * No getter exposes this directly. Callers learn only whether it differs from NONE, through
     * hasDistributor().
     */
    private Device.Distributor distributor; // The fitting software distributor
    /**
     * Holds the three-way Compatibility value that Scan works out from the whitelist, not a yes/no
     * flag.
     */
    private Device.Compatibility isCompatible;

    /**
     * @param serialNumber a string representing a unique identifier of this device
     * @param binauralGroupId the binaural group id
     * @param bluetoothName the bluetooth name
     * @param type the product type
     * @param version the firmware version of the device
     * @param position The position of the device
     * @param fittingType The fitting type of the device
     * @param mainBrand The main brand of the device
     * @param privateLabel The private label of the device
     * @param distributor The fitting software distributor
     * @param isCompatible The compatibility of the device
     */
    public ScannedDevice(String serialNumber,
                         int binauralGroupId,
                         String bluetoothName,
                         String type,
                         String version,
                         Device.Position position,
                         Device.FittingType fittingType,
                         int mainBrand,
                         int privateLabel,
                         Device.Distributor distributor,
                         Device.Compatibility isCompatible) {
        // Scan uses serialNumber as the table key, so a second instance with the same serial
        // replaces the first one there.
        this.serialNumber = serialNumber;
        this.binauralGroupId = binauralGroupId;
        this.bluetoothName = bluetoothName;
        this.type = type;
        this.version = version;
        this.position = position;
        this.fittingType = fittingType;
        this.mainBrand = mainBrand;
        this.privateLabel = privateLabel;
        this.distributor = distributor;
        this.isCompatible = isCompatible;
    }

    /**
     * Returns a unique identifier of this device.
     *
     * @return a unique identifier of this device
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Returns a unique identifier of the binaural group this device belongs to.
     *
     * @return a unique identifier of the binaural group this device belongs to
     */
    public int getBinauralGroupId() {
        return binauralGroupId;
    }

    /**
     * Returns the device bluetooth name.
     *
     * @return the device bluetooth name
     */
    public String getBluetoothName() {
        return bluetoothName;
    }

    /**
     * Returns the unique type of the device.
     *
     * @return the type of the device
     */
    public String getType() {
        return type;
    }

    /**
     * Returns the firmware version running on this device.
     *
     * @return the firmware version running on this device
     */
    public String getVersion() {
        return version;
    }

    /**
     * Returns the position of the device.
     *
     * @return the position of the device
     */
    public Device.Position getPosition() {
        return position;
    }

    /**
     * Returns the fitting type of the device.
     *
     * @return the fitting type of the device
     */
    public Device.FittingType getFittingType() {
        return fittingType;
    }

    /**
     * Returns the main brand of the device.
     *
     * @return the main brand of the device
     */
    public int getMainBrand() {
        return mainBrand;
    }

    /**
     * Returns the private label of the device.
     *
     * @return the private label of the device
     */
    public int getPrivateLabel() {
        return privateLabel;
    }

    /**
     * Returns the compatibility for the scanned device.
     *
     * @return the compatibility for the scanned device
     */
    public Device.Compatibility isCompatible() {
        // Despite the name, this returns NOT_WHITELISTED, SUPPORTED or
        // NOT_SUPPORTED_FSW_DISTRIBUTOR, not a boolean.
        return isCompatible;
    }

    /**
     * Returns whether this device {@link #distributor} is set.
     * @return whether this device {@link #distributor} is other than {@link Device.Distributor#NONE}
     */
    public boolean hasDistributor() {
        // A null distributor also counts as set here, because only NONE compares equal.
        return distributor != Device.Distributor.NONE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Numeric fields are quoted too, so every value in the output has the same shape.
        return "ScannedDevice{" +
                "serialNumber='" + serialNumber + '\'' +
                ", binauralGroupId='" + binauralGroupId + '\'' +
                ", bluetoothName='" + bluetoothName + '\'' +
                ", type='" + type + '\'' +
                ", version='" + version + '\'' +
                ", position='" + position + '\'' +
                ", fittingType='" + fittingType + '\'' +
                ", mainBrand='" + mainBrand + '\'' +
                ", privateLabel='" + privateLabel + '\'' +
                ", distributor='" + distributor + '\'' +
                ", isCompatible='" + isCompatible + '\'' +
                '}';
    }
}
