/*
 * Acts as a shared broadcast channel among presets. Callers invoke its notify methods, and each
 * subscriber of propertyChanged receives one PresetBusTrackableProperty value naming what
 * happened. Only the applicable sides carry data, and they are stored on the bus before the event
 * so listeners can read them when notified.
 */
package com.galvemex.remotecontrol.implementation.features.presetKit

import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.interfacemodel.Cascadeable
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent

internal class PresetBus : Cascadeable<PresetBusTrackableProperty, RecurringEvent<PresetBusTrackableProperty>> {
    override var propertyChanged = RecurringEvent<PresetBusTrackableProperty>()

    var applicableSides: Set<Side> = emptySet()
        private set

    fun notifyPrepareForExpectedPresetSwitch() {
        propertyChanged.notify(PresetBusTrackableProperty.EXPECT_ACTIVE_PRESET_CHANGE)
    }

    fun notifyActivePresetChanged() {
        propertyChanged.notify(PresetBusTrackableProperty.ACTIVE_PRESET_CHANGED)
    }

    fun notifyApplicableSidesChanged(sides: Set<Side>) {
        // Assigned before notifying, so a listener reading applicableSides inside its handler sees
        // the new set.
        applicableSides = sides
        propertyChanged.notify(PresetBusTrackableProperty.APPLICABLE_SIDES_CHANGED)
    }

    /**
     * The flag becomes one of two distinct events rather than being passed along, so false sends
     * DISABLE_ADJUSTMENT.
     */
    fun notifyEnableAdjustmentChanged(enable: Boolean) {
        propertyChanged.notify(
            if (enable) {
                PresetBusTrackableProperty.ENABLE_ADJUSTMENT
            } else {
                PresetBusTrackableProperty.DISABLE_ADJUSTMENT
            }
        )
    }
}
