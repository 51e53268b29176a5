/*
 * Equalizer presets applied through EqualizerFeature's set(preset, completion).
 */
package com.galvemex.mobilesdk.services.remotecontrol

public enum class EqualizerPresetType {
    Comfort,
    Country,
    Clarity,
    Classical,
    Flat,
    Folk,
    JazzBlue,
    RockPop
}
