/*
 * A callback bound to one view model. When a cascade over an automat feature fires, it asks the
 * view model to propagate its titles upward.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment

import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.AutomatFeature
import kotlin.jvm.internal.Lambda

internal class TitlesUpHandler(private val viewModel: PersistableAdjustmentViewModel) :
    Lambda<Unit>(2),
    Function2<RegistrationCascade<out BaseAdjustmentViewModel, AutomatFeature>, List<Unit>, Unit> {
    override fun invoke(
        cascade: RegistrationCascade<out BaseAdjustmentViewModel, AutomatFeature>,
        properties: List<Unit>
    ) {
        // The cascade and properties are unused, so every firing triggers the same refresh.
        viewModel.propagateTitlesUp()
    }

}
