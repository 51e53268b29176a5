package com.galvemex.remotecontrol;

/**
 * What a predefined preset is made for.
 */
public enum PredefinedPresetPurpose {
    TV,
    MUSIC,
    RESTAURANT,
    DNN_NOISE_REDUCTION
    ;
}
