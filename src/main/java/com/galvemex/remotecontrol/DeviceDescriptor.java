/*
 * Immutable value describing one device, built by toDjinniDeviceDescriptor from the model
 * descriptor; all fields are set once in the constructor and exposed through getters.
 */
package com.galvemex.remotecontrol;

/**
 * Identifies a device: product, serial numbers, side and CROS role.
 */
public final class DeviceDescriptor {
    final String productId;
    final String baseProductId;
    /**
     * The glue fills this by enum name, so model and package labels must share constant names.
     */
    final DevicePrivateLabel privateLabel;
    final String serialNr;
    final String contraSerialNr;
    /**
     * A boxed Integer, so the group id may be null where a plain int could not.
     */
    final Integer binauralGroupId;
    /**
     * Major and minor parts are kept as two ints, and toString prints them as two fields rather
     * than one dotted version.
     */
    final int samMajorVersion;
    final int samMinorVersion;
    /**
     * A plain enum, not boxed; the glue maps LEFT and RIGHT one to one from the model side.
     */
    final Side side;
    /**
     * Wrapped in CrosSideBox so the role can be absent as a null box; the glue always creates a
     * box, even for NO_CROS.
     */
    final CrosSideBox crosSide;

    public DeviceDescriptor(String productId, String baseProductId, DevicePrivateLabel privateLabel, String serialNr, String contraSerialNr, Integer binauralGroupId, int samMajorVersion, int samMinorVersion, Side side, CrosSideBox crosSide) {
        this.productId = productId;
        this.baseProductId = baseProductId;
        this.privateLabel = privateLabel;
        this.serialNr = serialNr;
        this.contraSerialNr = contraSerialNr;
        this.binauralGroupId = binauralGroupId;
        this.samMajorVersion = samMajorVersion;
        this.samMinorVersion = samMinorVersion;
        this.side = side;
        this.crosSide = crosSide;
    }

    public String getProductId() {
        return productId;
    }

    public String getBaseProductId() {
        return baseProductId;
    }

    public DevicePrivateLabel getPrivateLabel() {
        return privateLabel;
    }

    public String getSerialNr() {
        return serialNr;
    }

    public String getContraSerialNr() {
        return contraSerialNr;
    }

    public Integer getBinauralGroupId() {
        return binauralGroupId;
    }

    public int getSamMajorVersion() {
        return samMajorVersion;
    }

    public int getSamMinorVersion() {
        return samMinorVersion;
    }

    public Side getSide() {
        return side;
    }

    public CrosSideBox getCrosSide() {
        return crosSide;
    }

    @Override
    public String toString() {
        return "DeviceDescriptor{" + "productId=" + productId + "," + "baseProductId=" + baseProductId + "," + "privateLabel=" + privateLabel + "," + "serialNr=" + serialNr + "," + "contraSerialNr=" + contraSerialNr + "," + "binauralGroupId=" + binauralGroupId + "," + "samMajorVersion=" + samMajorVersion + "," + "samMinorVersion=" + samMinorVersion + "," + "side=" + side + "," + "crosSide=" + crosSide + "}";
    }
}
