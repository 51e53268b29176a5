/*
 * A two-argument callback bound to one view model. Whenever a cascade over a combined level
 * feature fires, it asks the view model to propagate noise-reduction or focus state upward.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment

import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.CombinedModifierFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level
import kotlin.jvm.internal.Lambda

internal class NoiseReductionOrFocusUpHandler(private val viewModel: PersistableAdjustmentViewModel) :
    Lambda<Unit>(2),
    Function2<RegistrationCascade<out BaseAdjustmentViewModel, CombinedModifierFeature<out Level, Unit>>, List<Unit>, Unit> {
    override fun invoke(
        cascade: RegistrationCascade<out BaseAdjustmentViewModel, CombinedModifierFeature<out Level, Unit>>,
        properties: List<Unit>
    ) {
        // Neither argument is read, so any firing produces the same propagation call.
        viewModel.propagateNoiseReductionOrFocusUp()
    }

}
