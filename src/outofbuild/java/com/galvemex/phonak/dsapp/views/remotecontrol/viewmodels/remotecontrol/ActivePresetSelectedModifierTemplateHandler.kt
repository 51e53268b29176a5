/*
 * Hands each modifier-templates registration cascade to the view model's
 * propagateSelectedModifierTemplateUp, implementing the function type so it can be passed wherever
 * such a cascade callback is expected.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.ModifierTemplatesFeature

/**
 * Holds only the view model and keeps no state of its own, so one instance can serve repeated
 * cascade calls.
 */
internal class ActivePresetSelectedModifierTemplateHandler(private val viewModel: RemoteControlViewModel) : (RegistrationCascade<out RemoteControlViewModel, ModifierTemplatesFeature>) -> Unit {
    /**
     * Unlike ActivePresetModifierTemplatesHandler, this passes the whole cascade on to
     * propagateSelectedModifierTemplateUp.
     */
    override fun invoke(p1: RegistrationCascade<out RemoteControlViewModel, ModifierTemplatesFeature>) = viewModel.propagateSelectedModifierTemplateUp(p1)
}
