/*
 * Hands a captured middle value to the view model, which propagates it down and logs it under the
 * middle analytics key.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment

import com.galvemex.distancesupport.common.parameters.ParameterDefinition
import kotlin.jvm.internal.Lambda

internal class MiddleDownLambda(private val newValue: Float) :
    Lambda<Unit>(1),
    Function1<PersistableAdjustmentViewModel, Unit> {
    override fun invoke(viewModel: PersistableAdjustmentViewModel) {
        // The current middle level and the preset's middle entry come through safe calls, so each
        // is null when frequency data or an active preset is absent.
        viewModel.propagateFeatureDownAndLog(
            viewModel.frequencyDI?.middleLevel?.value,
            newValue,
            viewModel.activePreset?.middle,
            ParameterDefinition.AnalyticsConstants.FREQUENCY_MIDDLE
        )
    }

}
