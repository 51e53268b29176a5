/*
 * Refreshes the model's device info from the cascade target, then derives the private label and
 * the persistency flag from that stored value.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.remotecontrol.interfacemodel.RegistrationCascade
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.HiPrivateLabel

// Called when the device info can be retrieved
internal class RegisterEventsDeviceInfoHandler(private val model: RemoteControlViewModel) :
    (RegistrationCascade<out RemoteControlViewModel, RemoteControl>) -> Unit {
    override fun invoke(cascade: RegistrationCascade<out RemoteControlViewModel, RemoteControl>) {
        // Stored first because both following assignments read it back through the model.
        model.deviceInfo = cascade.target.deviceInfo
        // The left side wins: if the left info or its label is null the right label is used, and
        // HiPrivateLabel.NO when both are missing.
        model.hiPrivateLabel = model.deviceInfo?.lvalue?.privateLabel
            ?: model.deviceInfo?.rvalue?.privateLabel
                    ?: HiPrivateLabel.NO
        // True if any side reports supportsPersistency; for example left false and right true
        // gives true, and null device info gives false.
        model.hiSupportsPersistency = model.deviceInfo?.any { it?.supportsPersistency == true } == true
    }
}
