/*
 * Implements the accumulated wireless statistics feature with no properties of its own, only a
 * change event whose payload is Unit.
 */
package com.galvemex.remotecontrol.implementation.features.accumulatedwirelessstatistics

import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.accumulatedwirelessstatistics.AccumulatedWirelessStatisticsFeature

class AccumulatedWirelessStatisticsFeatureImpl : AccumulatedWirelessStatisticsFeature {
    /**
     * Each instance owns its own event, so handlers registered on one feature instance do not hear
     * another.
     */
    override val propertyChanged = RecurringEvent<Unit>()
}
