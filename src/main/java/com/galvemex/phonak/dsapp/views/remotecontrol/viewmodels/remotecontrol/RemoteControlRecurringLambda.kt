package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.remotecontrol.interfacemodel.RecurringHandler
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.interfacemodel.RemoteControlTrackableProperty

internal class RemoteControlRecurringLambda(private val viewModel: RemoteControlViewModel) :
    (RecurringHandler<out RemoteControlViewModel, RemoteControl, RemoteControlTrackableProperty>) -> Unit {
    /**
     * LAST_ERROR and LAST_WARNING are registered with handleNullable; the remaining properties use
     * handle.
     */
    override fun invoke(handle: RecurringHandler<out RemoteControlViewModel, RemoteControl, RemoteControlTrackableProperty>) {
        handle.handleNullable(RemoteControlTrackableProperty.LAST_ERROR, handler = LastErrorHandler(viewModel))
        handle.handleNullable(RemoteControlTrackableProperty.LAST_WARNING, handler = LastWarningHandler(viewModel))
        handle.handle(RemoteControlTrackableProperty.BATTERY_STATE, handler = BatteryStateHandler(viewModel))
        // PRESET_KIT and MODEL_STATE share one PresetKitHandler registration, so a change to
        // either property reaches the same handler.
        handle.handle(
            RemoteControlTrackableProperty.PRESET_KIT,
            RemoteControlTrackableProperty.MODEL_STATE,
            handler = PresetKitHandler(viewModel)
        )
        handle.handle(RemoteControlTrackableProperty.DEVICE_INFO, handler = DeviceInfoHandler(viewModel))
    }
}
