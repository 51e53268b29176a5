/*
 * Passes the remote control from a registration cascade, through present, to the model's warning
 * handling. RemoteControlRecurring wires this handler to LAST_WARNING through handleNullable.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import com.galvemex.phonak.dsapp.views.remotecontrol.common.present
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.RemoteControl

internal class LastWarningHandler(private val model: PresetViewModel) :
    (RegistrationCascade<out PresetViewModel, RemoteControl?>) -> Unit {
    override operator fun invoke(handleNullable: RegistrationCascade<out PresetViewModel, RemoteControl?>) {
        model.handleWarning(handleNullable.present)
    }
}
