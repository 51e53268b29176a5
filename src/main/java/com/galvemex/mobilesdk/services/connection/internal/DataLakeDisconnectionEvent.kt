/*
 * Wraps a single disconnect analytics event and turns it into the generated Data Lake
 * disconnection model, wrapped in DataLakeType. The constructor checks the list before any
 * conversion. toDataLakeType then maps the event's fields, converting its start and end instants
 * into offset date-times.
 */
package com.galvemex.mobilesdk.services.connection.internal

import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDisconnectionEvent010
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException

import java.time.OffsetDateTime
import java.time.ZoneId

/**
 * Disconnection analytics event
 */
internal class DataLakeDisconnectionEvent(events: List<ConnectionAnalyticsEvent>) :
    DataLakeConnectivityEvent(events) {

    /**
     * Only a one-element list whose event has type DISCONNECT gets past this block. Two or more
     * events, or any other type, throw SMException.
     */
    init {
        if (events.size > 1) {
            throw SMException(SMError.InternalError("Disconnection event should have exactly one event"))
        }else if (events.first().type != EventType.DISCONNECT) {
            throw SMException(SMError.InternalError("Invalid event type for disconnection event: ${events.first().type}"))
        }
    }

    override fun toDataLakeType(): DataLakeType {
        // first() relies on the init check having left exactly one event.
        val event = events.first()
        // Start and end use the device's default time zone, so the offsets in the output depend on
        // the system setting at conversion time. The schema id is always the fixed disconnection
        // constant.
        return DataLakeType.SchemasMobileSdkConnectionDisconnectionEvent(
            SchemasMobileSdkConnectionDisconnectionEvent010(
                hearingDeviceContextId = event.deviceContextId,
                start = OffsetDateTime.ofInstant(event.startDate, ZoneId.systemDefault()),
                end = OffsetDateTime.ofInstant(event.endDate, ZoneId.systemDefault()),
                eventType = event.origin.toDataLakeType(),
                appPairingId = event.appPairingId,
                appSessionId = event.appSessionId,
                connectionId = event.connectionId,
                appState = event.appState.toDataLakeType(event.customAttributes),
                schemaId = SchemasMobileSdkConnectionDisconnectionEvent010.SchemaId.MobileSdkSlashConnectionSlashDisconnectionEventSlash0Period1Period0
            )
        )
    }
}
