/*
 * Immutable snapshot of one device's private label, license list, pairing and fitting flags,
 * supported features and custom preset limits, set once in the constructor and read through
 * getters.
 */
package com.galvemex.remotecontrol;

import java.util.ArrayList;

/**
 * What the remote control knows of a device once its model is ready.
 */
public final class DeviceInfo {
    final DevicePrivateLabel privateLabel;
    /**
     * The list reference is stored and returned as is, so a caller that changes the list changes
     * what this object reports too.
     */
    final ArrayList<RogerLicenseInfo> rogerLicenses;
    /**
     * paired and binaurallyFitted are independent flags; the class does not tie one to the other.
     */
    final boolean paired;
    final boolean binaurallyFitted;
    final SupportedFeatures supportedFeatures;
    /**
     * There are two separate caps, one over all persistable custom presets and one per base
     * preset. Nothing here checks that the values are non-negative or how the two relate.
     */
    final int persistableCustomPresetsLimit;
    final int persistableCustomPresetsPerBaseLimit;

    public DeviceInfo(DevicePrivateLabel privateLabel, ArrayList<RogerLicenseInfo> rogerLicenses, boolean paired, boolean binaurallyFitted, SupportedFeatures supportedFeatures, int persistableCustomPresetsLimit, int persistableCustomPresetsPerBaseLimit) {
        this.privateLabel = privateLabel;
        this.rogerLicenses = rogerLicenses;
        this.paired = paired;
        this.binaurallyFitted = binaurallyFitted;
        this.supportedFeatures = supportedFeatures;
        this.persistableCustomPresetsLimit = persistableCustomPresetsLimit;
        this.persistableCustomPresetsPerBaseLimit = persistableCustomPresetsPerBaseLimit;
    }

    public DevicePrivateLabel getPrivateLabel() {
        return privateLabel;
    }

    public ArrayList<RogerLicenseInfo> getRogerLicenses() {
        return rogerLicenses;
    }

    public boolean getPaired() {
        return paired;
    }

    public boolean getBinaurallyFitted() {
        return binaurallyFitted;
    }

    public SupportedFeatures getSupportedFeatures() {
        return supportedFeatures;
    }

    public int getPersistableCustomPresetsLimit() {
        return persistableCustomPresetsLimit;
    }

    public int getPersistableCustomPresetsPerBaseLimit() {
        return persistableCustomPresetsPerBaseLimit;
    }

    @Override
    public String toString() {
        // The license list is printed through its own toString, element by element.
        return "DeviceInfo{" + "privateLabel=" + privateLabel + "," + "rogerLicenses=" + rogerLicenses + "," + "paired=" + paired + "," + "binaurallyFitted=" + binaurallyFitted + "," + "supportedFeatures=" + supportedFeatures + "," + "persistableCustomPresetsLimit=" + persistableCustomPresetsLimit + "," + "persistableCustomPresetsPerBaseLimit=" + persistableCustomPresetsPerBaseLimit + "}";
    }
}
