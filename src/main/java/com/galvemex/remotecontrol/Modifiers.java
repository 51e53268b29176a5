package com.galvemex.remotecontrol;

/**
 * The adjustable modifiers of a preset.
 */
public enum Modifiers {
    VOLUME,
    VC_VOLUME,
    BASS,
    MIDDLE,
    TREBLE,
    NOISE_REDUCTION,
    FOCUS,
    SOFT_LOUD_SOUNDS,
    AMBIENT_BALANCE,
    MUTE,
    TINNITUS_NOISER,
    PROGRESSIVE_LEVELS,
    CROS_BALANCE
    ;
}
