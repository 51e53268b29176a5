package com.galvemex.remotecontrol.interfacemodel

/**
 * Properties that the app can track after registering relevant notification listener.
 *
 * The app can register notification listeners for the following properties:
 * - KitRC.presets, KitRC.currentPreset: Registered listeners are notified when an HD's PresetKit or
 *   the current preset in that PresetKit changes.
 * - KitRC.batteryState: Registered listeners are notified when an HD's BatteryState changes.
 * - KitRC.wirelessStatistics: Registered listeners are notified when an HD's WirelessStatistics change.
 * - KitRC.modelState: Registered listeners are notified when RemoteControlModel's state
 *   (s. RemoteControlModel::State) changes.
 * - KitRC.wearingTime: Registered listeners are notified about an update of the current wearing time.
 * - KitRC.deviceInfo: Registered listeners are notified when an HD's DeviceInfo is available and
 *   when RemoteControlModel's state (s. RemoteControlModel::State) changes.
 * - KitRC.lastError: Registered listeners are notified when an error ocurred.
 * - KitRC.lastWarning: Registered listeners are notified when a warning was issued.
 */
enum class RemoteControlTrackableProperty {
    /**
     * One value covers both presets and currentPreset, so a notification can mean either the
     * PresetKit or only its current preset changed.
     */
    PRESET_KIT,
    BATTERY_STATE,
    WIRELESS_STATISTICS,
    MODEL_STATE,
    WEARING_TIME,
    /**
     * Also notified on every model state change, not only when DeviceInfo becomes available.
     */
    DEVICE_INFO,
    LAST_ERROR,
    LAST_WARNING
}
