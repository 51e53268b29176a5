/*
 * Holds one hearing device: identity fields fixed at construction (serial number, Bluetooth name,
 * type, version, side and serialized paired-device handle) and session fields that change later
 * (connection state, handle, fitting type, brand, private label). A full constructor assigns
 * everything, a short one defaults to DISCONNECTED with handle 0 and UNKNOWN fitting and system
 * types, and a third reads a PairedDevice and splits its product id. equals and hashCode cover the
 * identity fields plus the mutable handle and state, so a Device's hash changes after setHandle or
 * setState. clone rebuilds the object through the full constructor.
 */
package com.galvemex.remotesupport.model.device;

import com.galvemex.remotesupport.common.dto.DeviceFittingSide;
import com.galvemex.remotesupport.common.dto.PairedDevice;

import java.util.Objects;

public class Device {

    public enum Distributor {
        NONE,
        PHONAK,
        UNITRON,
        KIND,
        LAPPERRE,
        NHS,
        QUEBEC,
        SPECSAVER,
        VIA,
        LAPPERREBRAND,
        UNITRONGENERICPL,
        COSTCO,
        ARGOSYBRAND,
        ISTOK,
        BALANCE,
        VA,
        AUDIONOVA,
        ADVANCEDBIONICS,
        AMPLIFON
    }


    public enum Position {LEFT, RIGHT}

    /**
     * Connection lifecycle of the device; the short and PairedDevice constructors both start at
     * DISCONNECTED, and DeviceControl clears its request flags when this becomes DISCONNECTED.
     */
    public enum State {DISCONNECTED, CONNECTING, CONNECTED, DISCONNECTING}

    public enum FittingType {UNKNOWN, DEFAULT, CUSTOMER, LOCKED}

    public enum Compatibility {
        SUPPORTED,
        NOT_WHITELISTED,
        NOT_SUPPORTED_FSW_DISTRIBUTOR,
        NOT_SUPPORTED_HEARING_TYPE,
        FIRMWARE_MISMATCH,
        CROS_DEVICE_DETECTED
    }

    public enum HearingSystemType {BIMODAL, UNKNOWN}

    private final String serialNumber;
    private final String bluetoothName;
    private final String type;
    private final String version;
    /**
     * Passed unchanged to ConnectionManager.connect by DeviceControl.connect together with the
     * numeric handle.
     */
    private final String serializedPairedDeviceHandle;
    private final Position position;
    /**
     * Mutable and part of equals and hashCode, so changing it changes equality with a clone taken
     * earlier.
     */
    private State state;
    private int privateLabel;
    /**
     * Not final: the PairedDevice constructor never assigns it, so it stays at the Java default of
     * 0 there.
     */
    private long binauralGroupId;
    /**
     * Numeric handle used for disconnect and reboot requests; 0 unless a constructor or setHandle
     * supplies another value.
     */
    private int handle;
    private FittingType fittingType;
    private int mainBrand;
    private HearingSystemType hearingSystemType;




    /**
     * Assigns every field as given and applies no defaults; clone relies on this to copy all
     * thirteen values.
     */
    public Device(String serialNumber, long binauralGroupId, String bluetoothName, String type, String version,
                  Position position, String serializedPairedDeviceHandle, int handle, State state,
                  FittingType fittingType, int mainBrand, int privateLabel,
                  HearingSystemType hearingSystemType) {

        this.serialNumber = serialNumber;
        this.binauralGroupId = binauralGroupId;
        this.bluetoothName = bluetoothName;
        this.type = type;
        this.version = version;
        this.position = position;
        this.serializedPairedDeviceHandle = serializedPairedDeviceHandle;
        this.handle = handle;
        this.state = state;
        this.fittingType = fittingType;
        this.mainBrand = mainBrand;
        this.privateLabel = privateLabel;
        this.hearingSystemType = hearingSystemType;
    }

    /**
     * Fixes handle and mainBrand at 0, state at DISCONNECTED and both fitting and system types at
     * UNKNOWN.
     */
    public Device(String serialNumber, long binauralGroupId, String bluetoothName, String type, String version,
                  int privateLabel, Position position, String serializedPairedDeviceHandle) {
        this(serialNumber, binauralGroupId, bluetoothName, type, version, position, serializedPairedDeviceHandle, 0, State.DISCONNECTED, FittingType.UNKNOWN, 0, privateLabel, HearingSystemType.UNKNOWN);
    }

    /**
     * Leaves binauralGroupId, handle and mainBrand at 0, and fittingType and hearingSystemType at
     * null, since none of them is assigned here.
     */
    public Device(PairedDevice pairedDevice) {
        this.serialNumber = pairedDevice.getSerialNumber();
        this.bluetoothName = pairedDevice.getBluetoothName();
        // The ';' must appear after at least one character: "AB;7" gives type "AB" and version
        // "7", while ";7" (index 0) or a missing ';' gives "unknown" for both.
        if (pairedDevice.getProductId() != null && pairedDevice.getProductId().indexOf(";") > 0) {
            // The limit -1 keeps trailing empty parts, so "AB;" yields version "" rather than an
            // index error; with "A;B;C" only "A" and "B" are kept.
            String[] segment = pairedDevice.getProductId().split(";", -1);
            this.type = segment[0];
            this.version = segment[1];
        } else {
            this.type = "unknown";
            this.version = "unknown";
        }
        this.serializedPairedDeviceHandle = pairedDevice.getSerializedPairedDeviceHandle();
        // Any side other than LEFT, including null, becomes RIGHT.
        this.position = pairedDevice.getSide() == DeviceFittingSide.LEFT ? Position.LEFT : Position.RIGHT;
        this.state = State.DISCONNECTED;
        this.privateLabel = pairedDevice.getPrivateLabel();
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

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public Position getPosition() {
        return position;
    }

    public String getSerializedPairedDeviceHandle() {
        return serializedPairedDeviceHandle;
    }

    public int getHandle() {
        return handle;
    }

    public void setHandle(int handle) {
        this.handle = handle;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }


    public FittingType getFittingType() {
        return fittingType;
    }

    public void setFittingType(FittingType fittingType) {
        this.fittingType = fittingType;
    }

    public int getMainBrand() {
        return mainBrand;
    }

    public void setMainBrand(int mainBrand) {
        this.mainBrand = mainBrand;
    }

    public int getPrivateLabel() {
        return privateLabel;
    }

    public void setPrivateLabel(int privateLabel) {
        this.privateLabel = privateLabel;
    }

    public HearingSystemType getHearingSystemType() {
        return hearingSystemType;
    }

    @Override
    public String toString() {
        return "Device{" +
                "serialNumber='" + serialNumber + '\'' +
                ", binauralGroupId='" + binauralGroupId + '\'' +
                ", bluetoothName='" + bluetoothName + '\'' +
                ", type='" + type + '\'' +
                ", version='" + version + '\'' +
                ", position=" + position +
                ", serializedPairedDeviceHandle='" + serializedPairedDeviceHandle + '\'' +
                ", handle=" + handle +
                ", state=" + state +
                ", fittingType=" + fittingType +
                ", mainBrand=" + mainBrand +
                ", privateLabel=" + privateLabel +
                ", hearingSystemType=" + hearingSystemType +
                '}';
    }

    /**
     * Compares handle, serial number, group id, name, type, version, position, paired handle and
     * state; fittingType, mainBrand, privateLabel and hearingSystemType are ignored, so devices
     * differing only there are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Device device = (Device) o;
        if (handle != device.handle) return false;
        if (!Objects.equals(serialNumber, device.serialNumber)) return false;
        if (binauralGroupId != device.binauralGroupId) return false;
        if (!Objects.equals(bluetoothName, device.bluetoothName))
            return false;
        if (!Objects.equals(type, device.type)) return false;
        if (!Objects.equals(version, device.version)) return false;
        if (position != device.position) return false;
        if (!Objects.equals(serializedPairedDeviceHandle, device.serializedPairedDeviceHandle))
            return false;
        return state == device.state;
    }

    @Override
    public int hashCode() {
        int result = serialNumber != null ? serialNumber.hashCode() : 0;
        // The cast keeps only the low 32 bits, so group ids 1 and 4294967297 contribute the same
        // value.
        result = 31 * result + (int) binauralGroupId;
        result = 31 * result + (bluetoothName != null ? bluetoothName.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (version != null ? version.hashCode() : 0);
        result = 31 * result + (position != null ? position.hashCode() : 0);
        result = 31 * result + (serializedPairedDeviceHandle != null ? serializedPairedDeviceHandle.hashCode() : 0);
        // Same nine fields as equals, keeping equal devices at equal hashes.
        result = 31 * result + handle;
        result = 31 * result + (state != null ? state.hashCode() : 0);
        return result;
    }

    /**
     * Builds a new Device rather than calling Object.clone; the strings and enum values are shared
     * by reference with the source.
     */
    @Override
    public Device clone() {
        return new Device(serialNumber, binauralGroupId, bluetoothName, type, version, position,
                serializedPairedDeviceHandle, handle, state, fittingType, mainBrand, privateLabel, hearingSystemType);
    }
}
