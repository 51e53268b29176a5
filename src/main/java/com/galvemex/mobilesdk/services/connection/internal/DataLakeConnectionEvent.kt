package com.galvemex.mobilesdk.services.connection.internal

import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionConnectionEvent010
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionConnectionEvent010RequestDurationInMilliseconds
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException

import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneId

/**
 * Represents a data lake connection event.
 *
 * Following properties of each event to be sent are calculated differently:
 * - Event Start and end dates: We take the first event start date and the last event end date.
 * - Request duration: min, max and average are calculated over the durations of the individual events.
 *
 * All other common attributes of grouped events are copied from the first event.
 */
internal class DataLakeConnectionEvent(
    events: List<ConnectionAnalyticsEvent>
) : DataLakeConnectivityEvent(events) {

    /**
     * The base class init has already run, so events is non-empty and single-typed. This block
     * also requires CONNECT, and that every event can be grouped with the first.
     */
    init {
        // Verify all events are of type CONNECT
        events.forEach {
            if (it.type != EventType.CONNECT) {
                throw SMException(
                    SMError.InternalError(
                        "Invalid event type for connection event:" +
                            " ${events.map { it.type }}"
                    )
                )
            }
        }
        // Check consistency of grouped events
        if (events.count() > 1) {
            events.forEach {
                // Each event is compared with the first event only, including the first itself.
                if (!events.first().canBeGrouped(it)) {
                    throw SMException(
                        SMError.InternalError(
                            "Connection events has different attributes and can't be grouped"
                        )
                    )
                }
            }
        }
    }

    override fun toDataLakeType(): DataLakeType.SchemasMobileSdkConnectionConnectionEvent {
        // Example: events lasting 10, 20 and 25 ms give min 10, max 25 and avg 18.
        val durationStats = calculateEventDurationStats(calculateEventDurations(events))
        return DataLakeType.SchemasMobileSdkConnectionConnectionEvent(
            buildDataLakeEvent(events.first(), events.last(), durationStats)
        )
    }

    // Helper function to calculate duration for each event
    private fun calculateEventDurations(events: List<ConnectionAnalyticsEvent>): List<Int> {
        return events.map {
            // Whole milliseconds from start to end, truncated to Int. An end before its start
            // gives a negative value.
            Duration.between(it.startDate, it.endDate).toMillis().toInt()
        }
    }

    // Helper function to calculate min, max, and avg duration.
    private fun calculateEventDurationStats(durations: List<Int>): DurationStats {
        val minDuration = durations.min()
        val maxDuration = durations.max()
        // Integer division truncates toward zero. The list is never empty because events is
        // non-empty.
        val avgDuration = durations.sum() / durations.size
        val durationInMillisecondsInDataLakeType = DurationStats(
            minDuration,
            maxDuration,
            avgDuration
        )

        return durationInMillisecondsInDataLakeType
    }

    @Suppress("DEPRECATION")
    private fun buildDataLakeEvent(
        firstEvent: ConnectionAnalyticsEvent,
        lastEvent: ConnectionAnalyticsEvent,
        durationStats: DurationStats
    ): SchemasMobileSdkConnectionConnectionEvent010 {
        // The start comes from the first event and the end from the last, so the span is right
        // only if the list is ordered by time. Other attributes come from the first event.
        // connectionAttemptCount is the number of grouped events.
        return SchemasMobileSdkConnectionConnectionEvent010(
            hearingDeviceContextId = firstEvent.deviceContextId,
            start = OffsetDateTime.ofInstant(
                firstEvent.startDate,
                ZoneId.systemDefault()
            ),
            end = OffsetDateTime.ofInstant(lastEvent.endDate, ZoneId.systemDefault()),
            status = firstEvent.status.toDataLakeType(),
            appPairingId = firstEvent.appPairingId,
            appSessionId = firstEvent.appSessionId,
            connectionId = firstEvent.connectionId,
            requestCount = events.size,
            requestDurationInMilliseconds = durationStats.toDataLakeType(),
            appState = firstEvent.appState.toDataLakeType(firstEvent.customAttributes),
            schemaId = SchemasMobileSdkConnectionConnectionEvent010.SchemaId.MobileSdkSlashConnectionSlashConnectionEventSlash0Period1Period0,
            failureReason = firstEvent.getDataLakeFailureReason(),
            failureReasonDescription = firstEvent.failureReasonDescription,
            rssi = firstEvent.rssi?.toInt()
        )
    }

    private data class DurationStats(
        val min: Int,
        val max: Int,
        val avg: Int
    ) {

        // Durations are raised to at least MIN_REQUIRED_DURATION_MS
        fun toDataLakeType(): SchemasMobileSdkConnectionConnectionEvent010RequestDurationInMilliseconds {
            // Example: min 0, max 40, avg 13 are sent as 1, 40, 13.
            return SchemasMobileSdkConnectionConnectionEvent010RequestDurationInMilliseconds(
                maxOf(min, MIN_REQUIRED_DURATION_MS),
                maxOf(max, MIN_REQUIRED_DURATION_MS),
                maxOf(avg, MIN_REQUIRED_DURATION_MS)
            )
        }
    }
}
