/*
 * A callback bound to one view model. Whenever a cascade over a combined level feature fires, it
 * forwards the target feature's current level to the soft/loud sound propagation.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment

import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.CombinedModifierFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level
import kotlin.jvm.internal.Lambda

internal class SoftLoudSoundUpHandler(private val viewModel: PersistableAdjustmentViewModel) :
    Lambda<Unit>(2),
    Function2<RegistrationCascade<out BaseAdjustmentViewModel, CombinedModifierFeature<out Level, Unit>>, List<Unit>, Unit> {
    override fun invoke(
        cascade: RegistrationCascade<out BaseAdjustmentViewModel, CombinedModifierFeature<out Level, Unit>>,
        properties: List<Unit>
    ) {
        // A null level value skips the call entirely, so the view model is only notified when a
        // level is present. The properties list is not used.
        cascade.target.level.value?.let { viewModel.propagateSoftLoudSoundUp(it) }
    }

}
