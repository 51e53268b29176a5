package com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures

import com.galvemex.remotecontrol.interfacemodel.common.OneTimeEvent
import com.galvemex.remotecontrol.interfacemodel.features.Feature

/**
 * Saves a preset, with its current levels, as a new custom preset.
 */
interface CustomPresetCloneableFeature : Feature<Unit, OneTimeEvent<Unit>> {
    fun cloneAsCustomPreset(name: String, onCompleted: (() -> Unit)? = null)

    fun enterCustomPresetChange()

    fun cancelCustomPresetChange()
}
