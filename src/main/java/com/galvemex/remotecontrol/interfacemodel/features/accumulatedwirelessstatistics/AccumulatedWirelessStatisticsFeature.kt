package com.galvemex.remotecontrol.interfacemodel.features.accumulatedwirelessstatistics

import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.Feature

/**
 * Marks a hearing device that keeps accumulated wireless statistics.
 */
interface AccumulatedWirelessStatisticsFeature : Feature<Unit, RecurringEvent<Unit>>
