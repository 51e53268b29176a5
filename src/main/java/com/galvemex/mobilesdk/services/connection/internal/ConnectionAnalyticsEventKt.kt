/*
 * Splits analytics events into the groups sent onward and merges runs of similar failed connect
 * attempts. Events are ordered by start time. Each event that is not a failed connect becomes its
 * own single group and closes any open run. A failure joins the open run while canBeGrouped holds
 * against the run's last event; otherwise it starts a new run.
 */
@file:JvmName("ConnectionAnalyticsEventKt")

package com.galvemex.mobilesdk.services.connection.internal

internal fun List<ConnectionAnalyticsEvent>.groupForDataLakeEvents(): List<List<ConnectionAnalyticsEvent>> {
    if (isEmpty()) return emptyList()

    val groupedEvent = mutableListOf<List<ConnectionAnalyticsEvent>>()

    var connectionEvents: MutableList<ConnectionAnalyticsEvent>? = null
    val sortedEvents = sortedBy { it.startDate }

    for (item in sortedEvents) {
        when {
            // For example, failed A, failed A, success, failed B gives [[A, A], [success], [B]].
            !item.isFailedConnectionEvent -> {
                connectionEvents?.let { groupedEvent.add(it) }
                groupedEvent.add(listOf(item))
                connectionEvents = null
            }
            connectionEvents?.lastOrNull() == null -> {
                connectionEvents = mutableListOf(item)
            }
            connectionEvents?.lastOrNull()?.canBeGrouped(item) == true -> {
                connectionEvents.add(item)
            }
            else -> {
                connectionEvents?.let { groupedEvent.add(it) }
                connectionEvents = mutableListOf(item)
            }
        }
    }

    // Adds the run still open after the last event.
    connectionEvents?.let { groupedEvent.add(it) }

    return groupedEvent
}
