/*
 * Converts stored analytics rows into the connection service's analytics event types, with one
 * extension function for each source type. Most copy fields across by matching names. The
 * connection mapper is the exception: it reads event fields from the nested connectionEvent and
 * converts the nested appState by calling the app-state mapper at the end of the file.
 */
package com.galvemex.mobilesdk.common.internal.data.mappers

import com.galvemex.mobilesdk.common.internal.data.entities.AnalyticsAppStateEntity
import com.galvemex.mobilesdk.common.internal.data.entities.DiscoveryAnalyticsEventEntity
import com.galvemex.mobilesdk.common.internal.data.entities.PairingAnalyticsEventEntity
import com.galvemex.mobilesdk.common.internal.data.selects.ConnectionAnalyticsEventSelect
import com.galvemex.mobilesdk.services.connection.internal.AnalyticsAppState
import com.galvemex.mobilesdk.services.connection.internal.ConnectionAnalyticsEvent
import com.galvemex.mobilesdk.services.connection.internal.DiscoveryAnalyticsEvent
import com.galvemex.mobilesdk.services.connection.internal.PairingAnalyticsEvent

/**
 * Flattens the joined select. Every event field comes from connectionEvent, and appState is the
 * only value taken from the select's other member. It goes through toAnalyticsAppState below, so
 * any change there affects every mapped connection event.
 */
internal fun ConnectionAnalyticsEventSelect.toAnalyticsConnectionEvent() =
    ConnectionAnalyticsEvent(
        id = connectionEvent.id,
        deviceContextId = connectionEvent.deviceContextId,
        connectionId = connectionEvent.connectionId,
        type = connectionEvent.type,
        origin = connectionEvent.origin,
        startDate = connectionEvent.startDate,
        endDate = connectionEvent.endDate,
        status = connectionEvent.status,
        failureReason = connectionEvent.failureReason,
        failureReasonDescription = connectionEvent.failureReasonDescription,
        rssi = connectionEvent.rssi,
        appState = appState.toAnalyticsAppState(),
        appPairingId = connectionEvent.appPairingId,
        appSessionId = connectionEvent.appSessionId,
        customAttributes = connectionEvent.customAttributes,
    )

/**
 * A field-for-field copy. The nullable failure fields and previouslyPairedDeviceContextIds pass
 * through as they are, so null stays null rather than becoming empty.
 */
internal fun PairingAnalyticsEventEntity.toPairingAnalyticsEvent() =
    PairingAnalyticsEvent(
        id = id,
        deviceContextId = deviceContextId,
        startDate = startDate,
        endDate = endDate,
        status = status,
        failureReason = failureReason,
        failureReasonDescription = failureReasonDescription,
        appPairingId = appPairingId,
        appSessionId = appSessionId,
        previouslyPairedDeviceContextIds = previouslyPairedDeviceContextIds,
    )

/**
 * Copies the entity's fields by matching names, with no value derived or defaulted here.
 */
internal fun DiscoveryAnalyticsEventEntity.toDiscoveryAnalyticsEvent() =
    DiscoveryAnalyticsEvent(
        id = id,
        deviceContextId = deviceContextId,
        deviceBluetoothId = deviceBluetoothId,
        deviceBluetoothName = deviceBluetoothName,
        type = type,
        startDate = startDate,
        endDate = endDate,
        failureReason = failureReason,
        failureReasonDescription = failureReasonDescription,
        appPairingId = appPairingId,
        appSessionId = appSessionId,
    )

/**
 * Arguments are passed by position, not by name, so their order must match the AnalyticsAppState
 * constructor's parameter order. Reordering either side could silently swap the two adjacent
 * Bluetooth booleans.
 */
internal fun AnalyticsAppStateEntity.toAnalyticsAppState() =
    AnalyticsAppState(
        id,
        isAppInForeground,
        isBluetoothTurnedOn,
        isBluetoothPermissionAllowed,
        locationServicePermission,
    )
