/*
 * Builds the UI preset list from the model's current preset kit and posts it to allPresets. Each
 * kit preset is converted to the commondtos Preset using the device's private label and the
 * application context.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeature
import android.app.Application
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.Preset

internal class PresetKitLoader(private val model: PresetViewModel) :
    (RegistrationCascade<out PresetViewModel, PresetKitFeature?>) -> Unit {
    /**
     * The handle is not read; the presets come from model.presetKit.
     */
    override fun invoke(handle: RegistrationCascade<out PresetViewModel, PresetKitFeature?>) {
        // postValue delivers the value on the main thread, so this may run off it. A null kit or
        // preset list posts null, and kit ids [-1, 3, 5] post two presets.
        model.allPresets.postValue(
            // presets with id -1 are skipped
            model.presetKit?.presets?.filter { (it.id != -1) }
                ?.map {
                    com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset(
                        it,
                        model.hiPrivateLabel,
                        model.getApplication<Application>()
                    )
                }
        )
    }
}
