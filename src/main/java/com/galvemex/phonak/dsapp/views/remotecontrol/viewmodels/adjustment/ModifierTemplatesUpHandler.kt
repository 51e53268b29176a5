/*
 * A callback bound to one view model. It reacts to a cascade over a modifier-templates feature by
 * handing the cascade's target feature to the view model for upward propagation.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.adjustment

import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.ModifierTemplatesFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.ModifierTemplatesFeatureTrackableProperty
import kotlin.jvm.internal.Lambda

internal class ModifierTemplatesUpHandler(private val viewModel: PersistableAdjustmentViewModel) :
    Lambda<Unit>(2),
    Function2<RegistrationCascade<out BaseAdjustmentViewModel, ModifierTemplatesFeature>, List<ModifierTemplatesFeatureTrackableProperty>, Unit> {
    override fun invoke(
        cascade: RegistrationCascade<out BaseAdjustmentViewModel, ModifierTemplatesFeature>,
        properties: List<ModifierTemplatesFeatureTrackableProperty>
    ) {
        // The list of changed trackable properties is ignored. Only the cascade's target feature
        // is passed on, so every firing is handled the same way regardless of which property
        // changed.
        viewModel.propagateModifierTemplatesUp(cascade.target)
    }

}
