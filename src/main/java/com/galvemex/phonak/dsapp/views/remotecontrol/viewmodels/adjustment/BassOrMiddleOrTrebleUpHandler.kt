/*
 * A two-argument callback bound to one view model. Whenever a cascade over a combined level
 * feature fires, it asks that view model to propagate bass, middle or treble state upward.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment

import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.CombinedModifierFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level
import kotlin.jvm.internal.Lambda

internal class BassOrMiddleOrTrebleUpHandler(private val viewModel: PersistableAdjustmentViewModel) :
    Lambda<Unit>(2),
    Function2<RegistrationCascade<out BaseAdjustmentViewModel, CombinedModifierFeature<out Level, Unit>>, List<Unit>, Unit> {
    override fun invoke(
        cascade: RegistrationCascade<out BaseAdjustmentViewModel, CombinedModifierFeature<out Level, Unit>>,
        properties: List<Unit>
    ) {
        // Neither the cascade nor the property list is read, so the same propagation runs whatever
        // triggered the callback.
        viewModel.propagateBassOrMiddleOrTrebleUp()
    }

}
