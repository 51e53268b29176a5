/*
 * Gives the presets of the hearing devices as one list and split by kind, along with the active
 * and toggle presets. It also offers asynchronous calls to add, delete and activate custom presets
 * or to add predefined ones. Changes are announced through a recurring event keyed by
 * PresetKitFeatureTrackableProperty.
 */
package com.galvemex.remotecontrol.interfacemodel.features.presetkit

import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.Feature
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks.AddPredefinedPresetsCallback
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks.CallCompletedCallback
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks.types.PredefinedPresetRequest

/**
 * The presets of the hearing devices and the active one.
 */
interface PresetKitFeature : Feature<PresetKitFeatureTrackableProperty, RecurringEvent<PresetKitFeatureTrackableProperty>> {
    val presets: List<Preset>
    /**
     * Null when no preset is active.
     */
    val active: Preset?
    val customPresetInToggle: CustomPreset?
    val toggleSequenceOrdering: List<Int>
    /**
     * Integers identifying presets that may be deleted when a limit would be exceeded, one list
     * per kind of limit.
     */
    val deletablePresetsOnExceedingBaseProgramLimit: List<Int>
    val deletablePresetsOnExceedingCustomPresetLimit: List<Int>
    /**
     * Typed views of the presets narrowed by kind, so callers get kind-specific members such as
     * automat or presetCustomization.
     */
    val fittedPresets: List<FittedPreset>
    val factoryPresets: List<FactoryPreset>
    val customPresets: List<CustomPreset>

    /**
     * Deletes, adds by name and optionally activates one new custom preset in a single call. It
     * reports through onCallCompleted when one is given.
     */
    fun processMultipleCustomPresetsAsync(
        customPresetsToDelete: ArrayList<Int>,
        customPresetsToAdd: ArrayList<String>,
        nameOfNewCustomPresetToActivate: String?,
        onCallCompleted: CallCompletedCallback?,
    )

    /**
     * Returns a nullable Boolean, so callers must handle an unknown answer as well as yes and no.
     */
    fun didEverAddPredefinedPresets(): Boolean?

    fun addPredefinedPresetsAsync(requestData: List<PredefinedPresetRequest>, onCallCompleted: AddPredefinedPresetsCallback)
}
