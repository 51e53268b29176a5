/*
 * Holds one device's identity and version data in twelve final fields: brand and label codes, type
 * and version strings, two serial numbers, an optional group id, two version parts and a side
 * value. The constructor copies each argument into its field, each getter returns exactly one
 * field, and toString joins them all.
 */
package com.galvemex.monitoring;

public final class MODevice {
  final int mainBrand;
  final String hiType;
  final String hiVersion;
  final String hiBaseVersion;
  final String serialNr;
  final String hiLabel;
  final int privateLabel;
  /**
   * A second serial number, stored separately from serialNr. Nothing here compares or relates the
   * two.
   */
  final String contraSerialNr;
  /**
   * Boxed, unlike the other numeric fields, so null is accepted. Unboxing a null result of
   * getBinauralGroupId into an int throws NullPointerException.
   */
  final Integer binauralGroupId;
  final int samMajorVersion;
  final int samMinorVersion;
  /**
   * Plain int with no range check. No mapping to names is done in this class.
   */
  final int side;

  /**
   * Twelve positional parameters, several of which share a type (int or String). Swapping two
   * arguments of the same type still compiles, so callers must keep this order.
   */
  public MODevice(final int mainBrand, final String hiType, final String hiVersion, final String hiBaseVersion, final String serialNr, final String hiLabel, final int privateLabel, final String contraSerialNr, final Integer binauralGroupId, final int samMajorVersion, final int samMinorVersion, final int side) {
    this.mainBrand = mainBrand;
    this.hiType = hiType;
    this.hiVersion = hiVersion;
    this.hiBaseVersion = hiBaseVersion;
    this.serialNr = serialNr;
    this.hiLabel = hiLabel;
    this.privateLabel = privateLabel;
    this.contraSerialNr = contraSerialNr;
    this.binauralGroupId = binauralGroupId;
    this.samMajorVersion = samMajorVersion;
    this.samMinorVersion = samMinorVersion;
    this.side = side;
  }

  public int getMainBrand() {
    return this.mainBrand;
  }

  public String getHiType() {
    return this.hiType;
  }

  public String getHiVersion() {
    return this.hiVersion;
  }

  public String getHiBaseVersion() {
    return this.hiBaseVersion;
  }

  public String getSerialNr() {
    return this.serialNr;
  }

  public String getHiLabel() {
    return this.hiLabel;
  }

  public int getPrivateLabel() {
    return this.privateLabel;
  }

  public String getContraSerialNr() {
    return this.contraSerialNr;
  }

  public Integer getBinauralGroupId() {
    return this.binauralGroupId;
  }

  public int getSamMajorVersion() {
    return this.samMajorVersion;
  }

  public int getSamMinorVersion() {
    return this.samMinorVersion;
  }

  public int getSide() {
    return this.side;
  }

  @Override
  public String toString() {
    return "MODevice{mainBrand=" + this.mainBrand + ",hiType=" + this.hiType + ",hiVersion=" + this.hiVersion + ",hiBaseVersion=" + this.hiBaseVersion + ",serialNr=" + this.serialNr + ",hiLabel=" + this.hiLabel + ",privateLabel=" + this.privateLabel + ",contraSerialNr=" + this.contraSerialNr + ",binauralGroupId=" + this.binauralGroupId + ",samMajorVersion=" + this.samMajorVersion + ",samMinorVersion=" + this.samMinorVersion + ",side=" + this.side + "}";
  }
}
