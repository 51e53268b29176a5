/*
 * Registers four property handlers on a remote control: last error and last warning through
 * handleNullable, device info and preset kit through handle. Each block builds a new handler
 * around the shared model and passes it the cascade receiver, so every result ends up in
 * PresetViewModel.
 */
package com.galvemex.phonak.dsapp.views.hearingaids.presets

import com.galvemex.phonak.dsapp.views.remotecontrol.common.handleNullable
import com.galvemex.remotecontrol.interfacemodel.RecurringHandler
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.interfacemodel.RemoteControlTrackableProperty

internal class RemoteControlRecurring(private val model: PresetViewModel) :
    (RecurringHandler<out PresetViewModel, RemoteControl?, RemoteControlTrackableProperty>) -> Unit {
    override operator fun invoke(recurring: RecurringHandler<out PresetViewModel, RemoteControl?, RemoteControlTrackableProperty>) {
        recurring.handleNullable(RemoteControlTrackableProperty.LAST_ERROR, false) { LastErrorHandler(model)(this) }

        recurring.handleNullable(RemoteControlTrackableProperty.LAST_WARNING, false) { LastWarningHandler(model)(this) }

        recurring.handle(
            RemoteControlTrackableProperty.DEVICE_INFO
        ) { DeviceInfoHandler(model).invoke(this) }

        recurring.handle(
            RemoteControlTrackableProperty.PRESET_KIT
        ) { PresetKitHandler(model).invoke(this) }
    }
}
