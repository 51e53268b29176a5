package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks

import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks.types.PredefinedPresetPurpose

/**
 * Gives the localized display name of a predefined preset of the given purpose.
 */
fun interface PresetPurposeLocalizationCallback {
    fun localize(purpose: PredefinedPresetPurpose): String
}
