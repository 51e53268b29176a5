/*
 * Converts the in-memory analytics models into their persistence entities by copying each field
 * one-to-one, with no renaming or defaulting. There are four mappers: one for app state and one
 * each for connection, pairing and discovery events. The connection mapper alone takes an extra
 * argument, because its entity's app state id comes from the caller rather than from the event.
 * Nullable fields such as failure details stay null in the entity when they are null in the model.
 */
package com.galvemex.mobilesdk.services.connection.internal

import com.galvemex.mobilesdk.common.internal.data.entities.AnalyticsAppStateEntity
import com.galvemex.mobilesdk.common.internal.data.entities.ConnectionAnalyticsEventEntity
import com.galvemex.mobilesdk.common.internal.data.entities.DiscoveryAnalyticsEventEntity
import com.galvemex.mobilesdk.common.internal.data.entities.PairingAnalyticsEventEntity

/**
 * The id is copied as is, so a state built by Context.getAppState reaches the entity with id 0L.
 */
internal fun AnalyticsAppState.toAppStateEntity() = AnalyticsAppStateEntity(
    id = id,
    isAppInForeground = isAppInForeground,
    isBluetoothTurnedOn = isBluetoothTurnedOn,
    isBluetoothPermissionAllowed = isBluetoothPermissionAllowed,
    locationServicePermission = locationServicePermission
)

/**
 * appStateId comes from the caller, so the caller decides which app state the stored connection
 * event references.
 */
internal fun ConnectionAnalyticsEvent.toConnectionEventEntity(appStateId: Long) = ConnectionAnalyticsEventEntity(
    id = id,
    deviceContextId = deviceContextId,
    connectionId = connectionId,
    type = type,
    origin = origin,
    startDate = startDate,
    endDate = endDate,
    status = status,
    failureReason = failureReason,
    failureReasonDescription = failureReasonDescription,
    rssi = rssi,
    appStateId = appStateId,
    appPairingId = appPairingId,
    appSessionId = appSessionId,
    customAttributes = customAttributes
)

/**
 * A null previouslyPairedDeviceContextIds stays null rather than becoming an empty list.
 */
internal fun PairingAnalyticsEvent.toPairingEventEntity() = PairingAnalyticsEventEntity(
    id = id,
    deviceContextId = deviceContextId,
    startDate = startDate,
    endDate = endDate,
    status = status,
    failureReason = failureReason,
    failureReasonDescription = failureReasonDescription,
    appPairingId = appPairingId,
    appSessionId = appSessionId,
    previouslyPairedDeviceContextIds = previouslyPairedDeviceContextIds
)

/**
 * Keeps the Bluetooth id and name, which the connection and pairing entities do not carry.
 */
internal fun DiscoveryAnalyticsEvent.toDiscoveryEventEntity() = DiscoveryAnalyticsEventEntity(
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
    appSessionId = appSessionId
)
