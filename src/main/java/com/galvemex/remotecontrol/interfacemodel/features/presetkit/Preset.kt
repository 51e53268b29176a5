/*
 * Describes one preset of the hearing devices: its identity and state, its sound modifiers as
 * optional features, and actions to rename, activate and adjust it. Property changes are announced
 * through a recurring event keyed by PresetTrackableProperty. Modifier changes are held until
 * applyChanges, or dropped with resetChangesToReference. Each modifier is null when the preset
 * lacks it; combined modifiers hold one level for both sides, and individual ones hold a level per
 * side.
 */
package com.galvemex.remotecontrol.interfacemodel.features.presetkit

import com.galvemex.remotecontrol.PresetDeleteStatus
import com.galvemex.remotecontrol.Tristate
import com.galvemex.remotecontrol.implementation.features.preset.featureTypes.MuteState
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.Feature
import com.galvemex.remotecontrol.interfacemodel.features.common.Applicable
import com.galvemex.remotecontrol.interfacemodel.features.common.Resettable
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.CombinedModifierFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.CustomPresetCloneableFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.IndividualModifierFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level

/**
 * A preset of the hearing devices with its modifiers, which can be activated and adjusted.
 */
interface Preset : Feature<PresetTrackableProperty, RecurringEvent<PresetTrackableProperty>>, Applicable, Resettable {
    val id: Int
    val canActivate: Boolean
    val isActive: Boolean
    /**
     * Nullable, so presets without a streaming source can leave it unset.
     */
    val streamingSourceType: StreamingSourceType?
    val baseProgramType: ProgramType
    /**
     * Together with baseProgramType, this names the program the preset is built on.
     */
    val baseProgramId: Int
    val instanceKey: Int
    val canStartAdjustment: Boolean
    val adjustmentState: AdjustmentState
    val deleteStatus: PresetDeleteStatus
    /**
     * Nullable, unlike baseProgramType, so it can be absent outside an adjustment.
     */
    val adjustmentBaseProgramType: ProgramType?
    val originalName: PresetName
    /**
     * Kept apart from originalName, so a renamed preset can still show or restore the name it came
     * with.
     */
    val displayName: PresetName

    /**
     * Combined modifiers share one level for both sides. Only vcVolume, progressiveLevels and mute
     * carry a level per side.
     */
    val volume: CombinedModifierFeature<out Level, Unit>?
    val bass: CombinedModifierFeature<out Level, Unit>?
    val middle: CombinedModifierFeature<out Level, Unit>?
    val treble: CombinedModifierFeature<out Level, Unit>?
    val noiseReduction: CombinedModifierFeature<out Level, Unit>?
    val focus: CombinedModifierFeature<out Level, Unit>?
    val softLoudSounds: CombinedModifierFeature<out Level, Unit>?
    val vcVolume: IndividualModifierFeature<out Level, Unit>?
    val progressiveLevels: IndividualModifierFeature<out Level, Unit>?
    val mute: IndividualModifierFeature<out MuteState, Unit>?
    val ambientBalance: CombinedModifierFeature<out Level, Unit>?
    val tinnitusNoiser: CombinedModifierFeature<out Level, Unit>?
    val crosBalance: CombinedModifierFeature<out Level, Unit>?
    val customPresetCloneable: CustomPresetCloneableFeature?

    fun allPersistedModifiersEnabled(areEnabled: Tristate)

    /**
     * The completion callback is optional and defaults to null.
     */
    fun rename(newName: String, onCompleted: (() -> Unit)? = null)

    /**
     * Takes one callback for completion and onPreemted for a call that is replaced before it
     * completes. This matches the two outcomes of a preemptive completion callback. silent
     * defaults to false.
     */
    fun activate(silent: Boolean = false, onCompleted: (() -> Unit)? = null, onPreemted: (() -> Unit)? = null)

    fun startAdjustment()

    /**
     * Without an argument, the stop is recorded as a user request; pass another AdjustmentState to
     * give a different cause.
     */
    fun stopAdjustment(reason: AdjustmentState = AdjustmentState.STOPPED_USER_REQUEST, onCompleted: (() -> Unit)? = null)
}
