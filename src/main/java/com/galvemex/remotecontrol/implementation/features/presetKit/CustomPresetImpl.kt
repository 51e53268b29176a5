/*
 * Represents a custom-type preset, which adds to the shared PresetImpl behaviour a customization
 * feature for renaming and deleting it. Construction rejects any other preset type, then builds
 * the feature with deletion allowed and a reference back to this preset. Each update from the
 * service runs the base update first, then refreshes the feature's canDelete from the same Preset.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit

import android.os.Handler

import com.galvemex.remotecontrol.Preset
import com.galvemex.remotecontrol.PresetKitService
import com.galvemex.remotecontrol.PresetType
import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.TuningService
import com.galvemex.remotecontrol.implementation.features.preset.PresetCustomizationFeatureImpl
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.CustomPreset
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess

internal class CustomPresetImpl(
    preset: Preset,
    presetKitService : PresetKitService,
    tuningService: TuningService,
    applicableSides: Set<Side>,
    adjustmentEnabled: Boolean,
    presetBus : PresetBus,
    handler: Handler,
    appLogger: PrivacyAppLoggerAccess
) : PresetImpl(preset, presetKitService, tuningService, applicableSides, adjustmentEnabled, presetBus, handler, appLogger),
    CustomPreset {

    override var presetCustomization: PresetCustomizationFeatureImpl? = null

    init {
        // require throws IllegalArgumentException for any other presetType, so only custom presets
        // may be routed here.
        require(preset.presetType == PresetType.CUSTOM_PRESET)

        // presetRcPrivateKitService is inherited from PresetImpl, not the constructor parameter.
        // canDelete starts as true until the first update supplies the preset's own value.
        presetCustomization = PresetCustomizationFeatureImpl(
            presetRcPrivateKitService,
            this,
            true,
            handler
        )
    }

    override fun update(from: Preset) {
        super.update(from)
        presetCustomization?.update(from)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    /**
     * Adds only a type check to base equality, so a custom and a factory preset with equal base
     * state are not equal. The customization feature is not compared.
     */
    override fun equals(other: Any?): Boolean {
        return other is CustomPresetImpl && super.equals(other)
    }
}
