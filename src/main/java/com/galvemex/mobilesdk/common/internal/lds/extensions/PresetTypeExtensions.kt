/*
 * Converts equalizer presets in both directions between the SDK's EqualizerPresetType and the LDS
 * PresetType. Both functions pair the same eight constants by name, so a round trip returns the
 * starting value. A constant added to either enum must be mapped in the function that switches on
 * that enum, because the exhaustive when expressions otherwise fail to compile.
 */
package com.galvemex.mobilesdk.common.internal.lds.extensions

import com.galvemex.logandevicesupport.features.model.programService.PresetType
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerPresetType

internal fun EqualizerPresetType.toLdsPresetType(): PresetType {
    return when (this) {
        EqualizerPresetType.Comfort -> PresetType.Comfort
        EqualizerPresetType.Country -> PresetType.Country
        EqualizerPresetType.Clarity -> PresetType.Clarity
        EqualizerPresetType.Classical -> PresetType.Classical
        EqualizerPresetType.Flat -> PresetType.Flat
        EqualizerPresetType.Folk -> PresetType.Folk
        EqualizerPresetType.JazzBlue -> PresetType.JazzBlue
        EqualizerPresetType.RockPop -> PresetType.RockPop
    }
}

internal fun PresetType.toEqualizerPresetType(): EqualizerPresetType {
    return when(this) {
        PresetType.Comfort -> EqualizerPresetType.Comfort
        PresetType.Country -> EqualizerPresetType.Country
        PresetType.Clarity -> EqualizerPresetType.Clarity
        PresetType.Classical -> EqualizerPresetType.Classical
        PresetType.Flat -> EqualizerPresetType.Flat
        PresetType.Folk -> EqualizerPresetType.Folk
        PresetType.JazzBlue -> EqualizerPresetType.JazzBlue
        PresetType.RockPop -> EqualizerPresetType.RockPop
    }
}
