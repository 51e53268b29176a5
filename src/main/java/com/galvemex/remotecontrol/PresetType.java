package com.galvemex.remotecontrol;

/**
 * Where a preset comes from.
 */
public enum PresetType {
    FITTED_PRESET,
    FACTORY_PRESET,
    CUSTOM_PRESET
    ;
}
