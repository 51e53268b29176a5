/*
 * Holds one device as a scan reported it, with its enums already converted to Device enums, and
 * decides from the factory's hearing-aid info whether the device can be used. All fields are final
 * and set only in the constructor, which stores its arguments without checks; the getters return
 * them as stored.
 */
package com.galvemex.remotesupport.model.scan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvemex.remotesupport.model.device.Device;
import com.galvemex.remotesupport.model.factory.Factory;
import com.galvemex.remotesupport.model.hiinfo.HiInfo;

public class ScannedDevice {

    /**
     * Also the key under which Scan stores this device.
     */
    private final String serialNumber;
    private final long binauralGroupId;
    private final String bluetoothName;
    private final String type;
    private final String version;
    private final Device.Position position;
    private final Device.FittingType fittingType;
    private final int mainBrand;
    private final int privateLabel;
    private final Device.Distributor distributor;
    private final Device.HearingSystemType hearingSystemType;

    public ScannedDevice(@NonNull String serialNumber,
                         long binauralGroupId,
                         @Nullable String bluetoothName,
                         @NonNull String type,
                         @NonNull String version,
                         @NonNull Device.Position position,
                         @NonNull Device.FittingType fittingType,
                         int mainBrand, int privateLabel,
                         @NonNull Device.Distributor distributor,
                         @NonNull Device.HearingSystemType hearingSystemType) {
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
        this.hearingSystemType = hearingSystemType;
    }

    public @NonNull String getSerialNumber() {
        return serialNumber;
    }

    public long getBinauralGroupId() {
        return binauralGroupId;
    }

    public @Nullable String getBluetoothName() {
        return bluetoothName;
    }

    public @NonNull String getType() {
        return type;
    }

    public @NonNull String getVersion() {
        return version;
    }

    public @NonNull Device.Position getPosition() {
        return position;
    }

    public @NonNull Device.FittingType getFittingType() {
        return fittingType;
    }

    public int getMainBrand() {
        return mainBrand;
    }

    public int getPrivateLabel() {
        return privateLabel;
    }

    public @NonNull Device.Distributor getDistributor() {
        return this.distributor;
    }

    public @NonNull Device.HearingSystemType getHearingSystemType() {
        return this.hearingSystemType;
    }

    /**
     * Not whitelisted in the hearing-aid info (HiInfo.json) of the factory, or with a fitting
     * software distributor it does not list, or a bimodal system: not supported.
     */
    public @NonNull Device.Compatibility isCompatible() {
        // Fetched on every call. When it is null, the device counts as not whitelisted and no
        // further check runs.
        HiInfo hiInfo = Factory.getHiInfo();
        if (hiInfo == null || !hiInfo.isWhiteListed(type, privateLabel)) {
            return Device.Compatibility.NOT_WHITELISTED;
        } else if (distributor != Device.Distributor.NONE
                && !hiInfo.isFittingSortwareDistributionSupported(type, privateLabel, distributor.name())) {
            // This check is made only for distributors other than NONE. The enum constant's name
            // is the string looked up, together with type and privateLabel.
            return Device.Compatibility.NOT_SUPPORTED_FSW_DISTRIBUTOR;
        } else if (hearingSystemType == Device.HearingSystemType.BIMODAL) {
            // Checks run in order and the first failure wins. For example, a bimodal device that
            // is also not whitelisted reports NOT_WHITELISTED.
            return Device.Compatibility.NOT_SUPPORTED_HEARING_TYPE;
        }
        // Reached only when the device is whitelisted, its distributor is NONE or supported, and
        // its system type is not BIMODAL.
        return Device.Compatibility.SUPPORTED;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints every field inside quotes, numbers included, for example binauralGroupId='7'. A
        // missing bluetooth name prints as null.
        return "ScannedDevice" +
                "{serialNumber='" + serialNumber + '\'' +
                ", binauralGroupId='" + binauralGroupId + '\'' +
                ", bluetoothName='" + bluetoothName + '\'' +
                ", type='" + type + '\'' +
                ", version='" + version + '\'' +
                ", position='" + position + '\'' +
                ", fittingType='" + fittingType + '\'' +
                ", mainBrand='" + mainBrand + '\'' +
                ", privateLabel='" + privateLabel + '\'' +
                ", distributor='" + distributor + '\'' +
                ", hearingSystemType='" + hearingSystemType + '\'' +
                '}';
    }
}
