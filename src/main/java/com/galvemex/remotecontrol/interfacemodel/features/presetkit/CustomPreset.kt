/*
 * Defines a user-saved preset, which adds optional rename and delete support to the common preset.
 */
package com.galvemex.remotecontrol.interfacemodel.features.presetkit

import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.PresetCustomizationFeature

/**
 * A preset the user saved.
 */
interface CustomPreset : Preset {
    /**
     * Nullable, so callers must check it before renaming or deleting.
     */
    val presetCustomization: PresetCustomizationFeature?
}
