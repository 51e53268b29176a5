/*
 * Lists the event kinds that PresetBus sends to its propertyChanged subscribers.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit

internal enum class PresetBusTrackableProperty {
    EXPECT_ACTIVE_PRESET_CHANGE,
    ACTIVE_PRESET_CHANGED,
    APPLICABLE_SIDES_CHANGED,
    DISABLE_ADJUSTMENT,
    ENABLE_ADJUSTMENT
}
