/*
 * Content of an iBeacon advertisement: a UUID byte array, major and minor values, and a
 * transmit-power byte.
 */
package com.galvemex.monitoring;

public final class MOIBeaconContent {
    /**
     * The array reference is kept and returned as given, so writes to it by the caller or through
     * getBeaconUuid show up here. toString prints its elements via Arrays.toString.
     */
    final byte[] beaconUuid;
    /**
     * Java short is signed, so a 16-bit value above 32767 reads back negative. Masking with 0xFFFF
     * recovers the range 0 to 65535; for example, (short) -1 & 0xFFFF is 65535.
     */
    final short beaconMajorValue;
    final short beaconMinorValue;
    final byte beaconTxPower;

    public MOIBeaconContent(byte[] beaconUuid, short beaconMajorValue, short beaconMinorValue, byte beaconTxPower) {
        this.beaconUuid = beaconUuid;
        this.beaconMajorValue = beaconMajorValue;
        this.beaconMinorValue = beaconMinorValue;
        this.beaconTxPower = beaconTxPower;
    }

    public byte[] getBeaconUuid() {
        return this.beaconUuid;
    }

    public short getBeaconMajorValue() {
        return this.beaconMajorValue;
    }

    public short getBeaconMinorValue() {
        return this.beaconMinorValue;
    }

    public byte getBeaconTxPower() {
        return this.beaconTxPower;
    }

    public String toString() {
        return "MOIBeaconContent{beaconUuid=" + java.util.Arrays.toString(this.beaconUuid) + ",beaconMajorValue=" + this.beaconMajorValue + ",beaconMinorValue=" + this.beaconMinorValue + ",beaconTxPower=" + this.beaconTxPower + "}";
    }
}
