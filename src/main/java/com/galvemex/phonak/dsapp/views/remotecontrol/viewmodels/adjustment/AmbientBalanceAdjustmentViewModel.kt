/*
 * Links the active preset's ambient balance feature to a display item in both directions. Preset
 * changes go up through propagateAmbientBalanceUp, which builds a new AmbientBalanceDisplayItem
 * and assigns it through the NotifyIfValueChanged delegate under AMBIENT_BALANCE_DI. The item's
 * listener sends edits back down through propagateAmbientBalanceDown into the preset. Handlers
 * registered on the active preset drive the upward path. start and stop wrap the base lifecycle
 * with unmute, apply and stop-adjustment steps.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment

import android.content.Context

import com.galvemex.distancesupport.common.parameters.ParameterDefinition
import com.galvemex.phonak.dsapp.views.remotecontrol.common.NotifyIfValueChanged
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment.dtos.AdjustmentValue
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment.dtos.AmbientBalanceDisplayItem
import com.galvemex.remotecontrol.interfacemodel.RecurringHandler
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level

import java.lang.ref.WeakReference

class AmbientBalanceAdjustmentViewModel(
    context: WeakReference<Context>
) : BaseAdjustmentViewModel(true, context)
{    
    var ambientBalanceDI: AmbientBalanceDisplayItem? by NotifyIfValueChanged(
        null, ABAVMProperty.AMBIENT_BALANCE_DI)
        private set

    fun propagateAmbientBalanceUp(
        newValue: Level
    ) {
        // streamingSourceType is null when no preset is active. The listener routes UI input into
        // propagateAmbientBalanceDown.
        ambientBalanceDI = AmbientBalanceDisplayItem(
            value = AdjustmentValue(newValue),
            streamingSourceType = activePreset?.streamingSourceType,
            listener = ::propagateAmbientBalanceDown
        )
    }

    private fun propagateAmbientBalanceDown(
        newValue: Float
    ) {
        // oldValue is whatever is currently displayed, so it is null before the first upward push.
        // target is null without an active preset.
        propagateFeatureDownAndLog(
            oldValue = ambientBalanceDI?.value?.value,
            newValue = newValue,
            target = activePreset?.ambientBalance,
            loggerConstants = ParameterDefinition.AnalyticsConstants.AMBIENT_BALANCE
        )
    }

    override fun RecurringHandler<out BaseAdjustmentViewModel, Preset?, PresetTrackableProperty>.registerHandlersOnActivePreset() {

        handle(PresetTrackableProperty.HAS_RESETTABLE_CHANGES) {
            // Whenever ambientBalance reports any change, the current level is read and pushed up.
            // The callback's own argument is ignored.
            recurringAny(target!!.ambientBalance) { _ ->
                target!!.level.value?.let { this@AmbientBalanceAdjustmentViewModel.propagateAmbientBalanceUp(it) }
            }
        }

        handle(PresetTrackableProperty.ADJUSTMENT_STATE) {
            // The reference is updated only once adjustment has started. Other adjustment-state
            // changes do nothing.
            if (target!!.adjustmentState.isStarted) {
                target!!.updateReference()
            }
        }

        handle(PresetTrackableProperty.STREAMING_SOURCE_TYPE) {
            // A new streaming source re-pushes the current level so the display item carries the
            // new streamingSourceType. Nothing happens if ambientBalance or its level is null.
            target!!.ambientBalance?.level?.value?.let {
                this@AmbientBalanceAdjustmentViewModel.propagateAmbientBalanceUp(it)
            }
        }
    }

    override fun start() {
        super.start()
        // Clears muted on each side that has a value, inside doWithNotificationsDelayed, then
        // applies the preset's changes. Both steps are skipped when no preset is active.
        activePreset?.mute?.doWithNotificationsDelayed { feature ->
            feature.level.lvalue?.muted = false
            feature.level.rvalue?.muted = false
        }
        activePreset?.applyChanges()
    }

    override fun stop() {
        // The adjustment is stopped before the base stop unregisters events.
        activePreset?.stopAdjustment()
        super.stop()
    }
}
