/*
 * Binds each tracked RemoteControl property to a RegisterEvents handler for the view model; every
 * lambda builds a new handler on each call and passes it present, the value imported from the
 * common package.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.phonak.dsapp.views.remotecontrol.common.present
import com.galvemex.remotecontrol.interfacemodel.RecurringHandler
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.interfacemodel.RemoteControlTrackableProperty

internal class RemoteControlRecurringLambda(private val viewModel: RemoteControlViewModel) :
    (RecurringHandler<out RemoteControlViewModel, RemoteControl?, RemoteControlTrackableProperty>) -> Unit {
    override fun invoke(handle: RecurringHandler<out RemoteControlViewModel, RemoteControl?, RemoteControlTrackableProperty>) {
        // Error and warning are registered through handleNullable, unlike the other properties,
        // which use handle.
        handle.handleNullable(RemoteControlTrackableProperty.LAST_ERROR, handler = { RegisterEventsLastErrorHandler(viewModel)(present) })
        handle.handleNullable(RemoteControlTrackableProperty.LAST_WARNING, handler = { RegisterEventsLastWarningHandler(viewModel)(present) })
        handle.handle(RemoteControlTrackableProperty.BATTERY_STATE, handler = { RegisterEventsBatteryStateHandler(viewModel)(present) })
        // PRESET_KIT and MODEL_STATE share one registration, and only this handler also receives
        // the lambda argument it, alongside present.
        handle.handle(
            RemoteControlTrackableProperty.PRESET_KIT,
            RemoteControlTrackableProperty.MODEL_STATE,
            handler = { RegisterEventsPresetKitHandler(viewModel)(present, it) }
        )
        handle.handle(RemoteControlTrackableProperty.DEVICE_INFO, handler = { RegisterEventsDeviceInfoHandler(viewModel)(present) })
    }
}
