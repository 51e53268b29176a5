/*
 * A callback bound to one view model. On each firing of a combined level feature cascade, it
 * forwards the target feature's current level to the view model's volume propagation.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment

import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.CombinedModifierFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.Level
import kotlin.jvm.internal.Lambda

internal class VolumeUpHandler(private val viewModel: PersistableAdjustmentViewModel) :
    Lambda<Unit>(2),
    Function2<RegistrationCascade<out BaseAdjustmentViewModel, CombinedModifierFeature<out Level, Unit>>, List<Unit>, Unit> {
    override fun invoke(
        cascade: RegistrationCascade<out BaseAdjustmentViewModel, CombinedModifierFeature<out Level, Unit>>,
        properties: List<Unit>
    ) {
        // When the level value is null, nothing is called, so a missing level never reaches the
        // view model. The properties list is ignored.
        cascade.target.level.value?.let { viewModel.propagateVolumeUp(it) }
    }

}
