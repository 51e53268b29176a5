package app.ixsaria.android.ui.devices.home

/**
 * Holds the different types of events that can be triggered by clicking on a device list item.
 */
sealed class DeviceListClickEvent {
    /**
     * Event triggered when the user clicks on the ProgramManagement.
     */
    data object ProgramManagement : DeviceListClickEvent()

    /**
     * Event triggered when the user clicks on the ProductInformation.
     */
    data object ProductInformation : DeviceListClickEvent()

    /**
     * Event triggered when the user clicks on the Auracast Broadcast.
     */
    data object AuracastBroadcast : DeviceListClickEvent()

    /**
     * Event triggered when the user clicks on the Bluetooth Streaming.
     */
    data class BluetoothStreaming(val isCtkdEnabled: Boolean?, val isScifEnabled: Boolean) : DeviceListClickEvent()

    /**
     * Event triggered when the user clicks on the Hands-free call.
     */
    data class HandsFreeCall(val isScifEnabled: Boolean) : DeviceListClickEvent()

    /**
     * Event triggered when the user clicks on the Connection Management.
     */
    data object ConnectionManagement : DeviceListClickEvent()

    /**
     * Event triggered when the user clicks on the Tap Control.
     */
    data object TapControl : DeviceListClickEvent()

    /**
     * Event triggered when the user clicks on the Reminders.
     */
    data object Reminders : DeviceListClickEvent()

    /**
     * Event triggered when the user clicks on the Auto On.
     */
    data object AutoOn : DeviceListClickEvent()

    /**
     * Event triggered when the user clicks on the FindMyHearingAids.
     */
    data object FindMyHearingAids : DeviceListClickEvent()
}
