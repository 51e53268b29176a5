/*
 * Passes the remote control carried by a registration cascade, through the present extension, to
 * the model's device-info handling.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import com.galvemex.phonak.dsapp.views.remotecontrol.common.present
import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.RemoteControl

internal class DeviceInfoHandler(private val model: PresetViewModel) :
    (RegistrationCascade<out PresetViewModel, RemoteControl?>) -> Unit {
    override fun invoke(handle: RegistrationCascade<out PresetViewModel, RemoteControl?>) {
        // Called from the DEVICE_INFO registration in RemoteControlRecurring.
        model.handleDeviceInfo(handle.present)
    }
}
