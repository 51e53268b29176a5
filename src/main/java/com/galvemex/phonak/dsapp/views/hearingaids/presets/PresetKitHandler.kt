/*
 * Passes the remote control from a registration cascade, through present, to the model's
 * preset-kit handling. RemoteControlRecurring wires this handler to PRESET_KIT.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import com.galvemex.phonak.dsapp.views.remotecontrol.common.present
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.RemoteControl

internal class PresetKitHandler(private val model: PresetViewModel) :
    (RegistrationCascade<out PresetViewModel, RemoteControl?>) -> Unit {
    override fun invoke(handle: RegistrationCascade<out PresetViewModel, RemoteControl?>) {
        model.handlePresetKit(handle.present)
    }
}
