/*
 * Builds the PresetImpl subclass that matches a Preset's type, handing it the services this
 * factory was created with plus the per-call arguments. Each branch passes the same arguments in
 * the same order, so the subclasses get an identical setup and differ only in their own features.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit

import android.os.Handler

import com.galvemex.remotecontrol.Preset
import com.galvemex.remotecontrol.PresetKitService
import com.galvemex.remotecontrol.PresetType
import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.TuningService
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess

internal class PresetFactoryImpl(
    private var presetKitService: PresetKitService,
    private var tuningService: TuningService
) : PresetFactory {

    override fun create(rcPreset: Preset, applicableSide: Set<Side>, enableAdjustment: Boolean, presetBus: PresetBus, handler: Handler, appLogger: PrivacyAppLoggerAccess): PresetImpl {
        // The when has no else and covers fitted, factory and custom with one branch each. Each
        // target class re-checks the type with require, so a mismatched mapping fails at
        // construction. Adding a PresetType value stops this from compiling until a branch is
        // added.
        return when (rcPreset.presetType) {
            PresetType.FITTED_PRESET -> FittedPresetImpl(
                rcPreset,
                presetKitService,
                tuningService,
                applicableSide,
                enableAdjustment,
                presetBus,
                handler,
                appLogger
            )
            PresetType.FACTORY_PRESET -> FactoryPresetImpl(
                rcPreset,
                presetKitService,
                tuningService,
                applicableSide,
                enableAdjustment,
                presetBus,
                handler,
                appLogger
            )
            PresetType.CUSTOM_PRESET -> CustomPresetImpl(
                rcPreset,
                presetKitService,
                tuningService,
                applicableSide,
                enableAdjustment,
                presetBus,
                handler,
                appLogger
            )
        }
    }
}
