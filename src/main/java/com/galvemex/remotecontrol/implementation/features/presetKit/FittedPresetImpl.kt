/*
 * Wraps a fitted-type preset and, when its program is of the automatic type, adds an automat
 * feature to the shared PresetImpl behaviour. Whether the feature exists is decided once at
 * construction from programInstanceKey, and later updates refresh it but never create or remove
 * it. Each update runs the base update first, then the automat update with the same Preset.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit

import android.os.Handler

import com.galvemex.remotecontrol.Preset
import com.galvemex.remotecontrol.PresetKitService
import com.galvemex.remotecontrol.PresetType
import com.galvemex.remotecontrol.ProgramType
import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.SoundType
import com.galvemex.remotecontrol.TuningService
import com.galvemex.remotecontrol.implementation.features.preset.AutomatFeatureImpl
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.FittedPreset
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess

/**
 * FittedPresetImpl() provides all preset features that are specific to the preset type Fitted Preset.
 */
internal class FittedPresetImpl(
    preset: Preset,
    presetKitService: PresetKitService,
    tuningService: TuningService,
    applicableSides: Set<Side>,
    adjustmentEnabled: Boolean,
    presetBus : PresetBus,
    handler: Handler,
    appLogger: PrivacyAppLoggerAccess
) : PresetImpl(preset, presetKitService, tuningService, applicableSides, adjustmentEnabled, presetBus, handler, appLogger),
    FittedPreset {

    override var automat: AutomatFeatureImpl? = null

    init {
        require(preset.presetType == PresetType.FITTED_PRESET)

        val programInstanceKey = preset.programInstanceKey
        // Only the AUTO program type gets a feature. For every other type automat stays null and
        // update skips it. The feature starts with SoundType.UNDEFINED until the first update.
        if (programInstanceKey.programType == ProgramType.AUTO) {
            automat = AutomatFeatureImpl(SoundType.UNDEFINED)
        }
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun update(from: Preset) {
        super.update(from)
        automat?.update(from)
    }

    /**
     * Two fitted presets are equal only if their automat features are both null or equal, on top
     * of base equality. hashCode leaves automat out, which stays consistent because equal objects
     * share the base hash.
     */
    override fun equals(other: Any?): Boolean {
        return other is FittedPresetImpl
                && automat == other.automat
                && super.equals(other)
    }
}
