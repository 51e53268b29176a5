/*
 * Represents a factory preset, adding a modifier-templates feature on top of PresetImpl. One
 * constructor builds it from a service Preset and initializes the shared fields before creating
 * the feature. The other constructor copies another FactoryPresetImpl. Updates and equality defer
 * to PresetImpl, and updates are also forwarded to the feature.
 */
package com.galvemex.remotecontrol.interfacemodel.features.presetkit

import com.galvemex.audiologicalcore.Side
import com.galvemex.remotecontrol.DeviceInfo
import com.galvemex.remotecontrol.Preset
import com.galvemex.remotecontrol.PresetKitService
import com.galvemex.remotecontrol.PresetType
import com.galvemex.remotecontrol.TuningService
import com.galvemex.remotecontrol.implementation.features.presetKit.PresetImpl
import com.galvemex.remotecontrol.implementation.features.presetKit.presetFeatures.ModifierTemplatesFeatureImpl

class FactoryPresetImpl : PresetImpl(), FactoryPreset {

    constructor(
        preset: Preset,
        presetKitService: PresetKitService,
        tuningService: TuningService,
        deviceInfo: DeviceInfo,
        applicableSides: List<Side>
    ) : this() {
        // Any other preset type throws IllegalArgumentException before any field is set.
        require(preset.presetType == PresetType.FACTORY_PRESET)

        initializeFields(
            preset,
            presetKitService,
            tuningService,
            deviceInfo,
            applicableSides
        )

        // Runs after initializeFields because the feature is built with presetTuningService.
        createFeatures(preset)

    }

    constructor(
        other: PresetImpl
    ) : this() {
        // Copying from a PresetImpl that is not a factory preset throws IllegalArgumentException.
        require(other is FactoryPresetImpl)

        initializeFields(other)

        // Each copy gets its own feature instance. A null feature stays null.
        modifierTemplates = other.modifierTemplates?.copy()
    }

    override fun update(from: Preset) {
        super.update(from)

        modifierTemplates?.update(from)
    }

    override fun equals(other: Any?): Boolean {
        // Instances of other PresetImpl subclasses never compare equal, even if their base fields
        // match.
        if (other !is FactoryPresetImpl) return false

        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    private fun createFeatures(preset: Preset) {
        modifierTemplates = ModifierTemplatesFeatureImpl(presetTuningService, preset)
    }
}
