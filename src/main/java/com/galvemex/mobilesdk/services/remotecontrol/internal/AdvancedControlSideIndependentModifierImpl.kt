/*
 * Narrows availability for modifiers built on SideIndependentModifierImpl. Each updateAvailable
 * call recomputes the inherited available flag from the given feature and the adjustment state of
 * the inherited activePreset. It then logs the new flag together with that state.
 */
package com.galvemex.mobilesdk.services.remotecontrol.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.Range
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.AdjustmentState
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.ModifierFeature

// Available only while the active preset's adjustment has been started
internal abstract class AdvancedControlSideIndependentModifierImpl(
    handler: Handler,
    defaultValue: Double,
    defaultRange: Range<Double> ?
) : SideIndependentModifierImpl(handler, defaultValue, defaultRange) {

    /**
     * The preset argument is not read; the check uses the inherited activePreset. A null
     * activePreset, or any state other than STARTED, therefore gives false even when feature is
     * non-null.
     */
    override fun updateAvailable(feature: ModifierFeature<Level, Unit>?, preset: Preset?) {
        available.value = feature != null && activePreset?.adjustmentState == AdjustmentState.STARTED
        PrivacyLoggerImpl.debug(
            TAG,
            Public("Feature availability updated to ${available.value} (adjustmentState:${activePreset?.adjustmentState})."),
        )
    }
}
