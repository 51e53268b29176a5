package com.galvemex.remotecontrol;

/**
 * A `PredefinedPresetRequest` defines a request for a predefined preset. `purpose` specifies the
 * purpose of the preset, `displayName` specifies its name.
 */
public final class PredefinedPresetRequest {
    /**
     * No equals override, so requests compare by identity. displayName is stored without a null or
     * empty check.
     */
    final PredefinedPresetPurpose purpose;
    final String displayName;

    public PredefinedPresetRequest(PredefinedPresetPurpose purpose, String displayName) {
        this.purpose = purpose;
        this.displayName = displayName;
    }

    public PredefinedPresetPurpose getPurpose() {
        return purpose;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String toString() {
        return "PredefinedPresetRequest{purpose=" + purpose + ",displayName=" + displayName + "}";
    }
}
