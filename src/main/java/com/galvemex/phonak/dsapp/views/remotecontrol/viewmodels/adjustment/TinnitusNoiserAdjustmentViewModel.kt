/*
 * Tinnitus noiser adjustment screen model that exposes one slider item built from the active
 * preset's tinnitus noiser level and feeds slider moves back to that feature. Preset change
 * handlers push levels up, the slider callback pushes values down, and start and stop bracket the
 * preset's adjustment session.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment

import android.content.Context
import com.galvemex.distancesupport.common.parameters.ParameterDefinition
import com.galvemex.phonak.dsapp.views.remotecontrol.common.NotifyIfValueChanged
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment.dtos.AdjustmentValue
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment.dtos.SliderAdjustmentItem
import com.galvemex.remotecontrol.interfacemodel.RecurringHandler
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level
import java.lang.ref.WeakReference

class TinnitusNoiserAdjustmentViewModel(context: WeakReference<Context>): BaseAdjustmentViewModel(true, context) {
    var tinnitusNoiserDI: SliderAdjustmentItem? by NotifyIfValueChanged(null, TNAVMProperty.TINNITUS_NOISER_DI)
        private set

    /**
     * Slider callback that hands the previous slider value, the new value, the preset's tinnitus
     * noiser feature and the tinnitus analytics key to propagateFeatureDownAndLog.
     */
    private fun propagateTinnitusNoiserDown(value: Float) {
        propagateFeatureDownAndLog(
            tinnitusNoiserDI?.value?.value,
            value,
            activePreset?.tinnitusNoiser,
            ParameterDefinition.AnalyticsConstants.TINNITUS
        )
    }

    /**
     * Outside a volatile adjustment the item becomes null, so no slider is offered.
     */
    internal fun propagateTinnitusNoiserUp(level: Level) {
        this.tinnitusNoiserDI = if (isVolatileAdjustment) SliderAdjustmentItem(
            AdjustmentValue(level),
            this::propagateTinnitusNoiserDown
        ) else null
    }

    override fun RecurringHandler<out BaseAdjustmentViewModel, Preset?, PresetTrackableProperty>.registerHandlersOnActivePreset() {
        // If preset has changes
        handle(PresetTrackableProperty.HAS_RESETTABLE_CHANGES) {
            // If preset's feature has changed
            recurringAny(target!!.tinnitusNoiser) {
                // A null level value leaves the current slider item unchanged.
                target!!.level.value?.let { propagateTinnitusNoiserUp(it) }
            }
        }

        // If adjustment state changes
        handle(PresetTrackableProperty.ADJUSTMENT_STATE) {
            // Refreshes the preset reference only once the adjustment has started.
            if (target!!.adjustmentState.isStarted) {
                target!!.updateReference()
            }
        }
    }

    override fun start() {
        super.start()

        // Both sides are unmuted before applyChanges runs; a preset without a mute feature skips
        // this step.
        val m = this.activePreset?.mute
        if (m != null) {
            // Unmute both sides before applying the changes
            m.doWithNotificationsDelayed { feature ->
                feature.level.lvalue?.muted = false
                feature.level.rvalue?.muted = false
            }
        }
        this.activePreset?.applyChanges()
    }

    override fun stop() {
        // Ends the preset's adjustment before the base class stop runs.
        this.activePreset?.stopAdjustment()
        super.stop()
    }
}
