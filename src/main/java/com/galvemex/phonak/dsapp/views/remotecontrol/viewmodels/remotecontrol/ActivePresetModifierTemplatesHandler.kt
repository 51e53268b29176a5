/*
 * Turns a modifier-templates feature callback into a plain refresh of the view model's available
 * templates.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.ModifierTemplatesFeature

internal class ActivePresetModifierTemplatesHandler(private val viewModel: RemoteControlViewModel) : (RegistrationCascade<out RemoteControlViewModel, ModifierTemplatesFeature>) -> Unit {
    /**
     * The cascade argument is ignored, so every call triggers the same propagation whichever
     * feature fired.
     */
    override fun invoke(cascade: RegistrationCascade<out RemoteControlViewModel, ModifierTemplatesFeature>) = viewModel.propagateAvailableModifierTemplatesUp()
}
