/*
 * Wraps a factory-type preset with nothing beyond the shared PresetImpl behaviour. It adds no
 * feature of its own, only checks the type at construction and narrows equality, and all
 * constructor arguments pass straight to the base class.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit

import android.os.Handler

import com.galvemex.remotecontrol.Preset
import com.galvemex.remotecontrol.PresetKitService
import com.galvemex.remotecontrol.PresetType
import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.TuningService
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.FactoryPreset
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess

/**
 * FactoryPresetImpl() provides all preset features that are specific to the preset type Factory preset.
 */
internal class FactoryPresetImpl(
    preset: Preset,
    presetKitService : PresetKitService,
    tuningService: TuningService,
    applicableSides: Set<Side>,
    adjustmentEnabled: Boolean,
    presetBus : PresetBus,
    handler: Handler,
    appLogger: PrivacyAppLoggerAccess
) : PresetImpl(preset, presetKitService, tuningService, applicableSides, adjustmentEnabled, presetBus, handler, appLogger),
    FactoryPreset {

    init {
        // Throws IllegalArgumentException for a preset of any other type, which keeps this class
        // tied to the one type PresetFactoryImpl maps to it.
        require(preset.presetType == PresetType.FACTORY_PRESET)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        // Base equality plus a class check, so a different subclass with equal base state does not
        // count as equal. hashCode stays the base one, which still hashes equal objects alike.
        return other is FactoryPresetImpl && super.equals(other)
    }
}
