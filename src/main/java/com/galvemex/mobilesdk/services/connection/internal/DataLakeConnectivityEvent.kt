package com.galvemex.mobilesdk.services.connection.internal

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException

/**
 * Base class that stores a group of events of the same EventType.
 */
internal abstract class DataLakeConnectivityEvent(
    val events: List<ConnectionAnalyticsEvent>
) {
    /**
     * Required init for creating events that are consistent, errors won't be recovered.
     * Events should not be empty and all be of the same type.
     */
    init {
        // Subclasses call first(), last(), min() and divide by size, so an empty list must be
        // rejected here.
        if (events.isEmpty()) {
            throw SMException(SMError.InternalError("No events to convert to DataLakeEvent"))
        }
        // Runs before any subclass init, so subclasses can assume every event shares one type.
        if (getUniqueTypes(events).size > 1) {
            throw SMException(SMError.InternalError("Inconsistent event types"))
        }
    }
    abstract fun toDataLakeType(): DataLakeType

    private fun getUniqueTypes(events: List<ConnectionAnalyticsEvent>): Set<EventType> {
        return events.map { it.type }.toSet()
    }
}
