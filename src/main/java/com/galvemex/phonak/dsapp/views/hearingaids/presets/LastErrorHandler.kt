/*
 * Passes the remote control from a registration cascade, through present, to the model's error
 * handling. RemoteControlRecurring wires this handler to LAST_ERROR through handleNullable.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import com.galvemex.phonak.dsapp.views.remotecontrol.common.present
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.RemoteControl

internal class LastErrorHandler(private val model: PresetViewModel) :
    (RegistrationCascade<out PresetViewModel, RemoteControl?>) -> Unit {
    override operator fun invoke(handleNullable: RegistrationCascade<out PresetViewModel, RemoteControl?>) {
        model.handleError(handleNullable.present)
    }
}
