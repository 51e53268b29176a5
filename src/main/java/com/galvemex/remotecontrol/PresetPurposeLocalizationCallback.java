package com.galvemex.remotecontrol;

/**
 * Gives the localized display name of a predefined preset of the given purpose.
 */
public interface PresetPurposeLocalizationCallback {
    String localize(PredefinedPresetPurpose purpose);
}
