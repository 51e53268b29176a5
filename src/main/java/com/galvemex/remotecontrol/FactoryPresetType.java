package com.galvemex.remotecontrol;

/**
 * The kind of a factory preset.
 */
public enum FactoryPresetType {
    RESTAURANT,
    MUSIC,
    TV,
    DNN_NOISE_REDUCTION
    ;
}
