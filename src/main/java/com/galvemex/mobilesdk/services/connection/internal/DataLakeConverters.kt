/*
 * Converts the SDK's internal connection analytics models (statuses, origins, permissions, app
 * state, pairing and discovery events) into the generated data-lake client models. Small mappers
 * turn one enum or value into its schema counterpart, and the event builders combine them into the
 * full payloads. Discovery events enter through DiscoveryAnalyticsEvent.toDataLakeType, which
 * picks one of three DataLakeType wrappers; each as* builder then re-checks its own preconditions
 * with require. Timestamps become OffsetDateTime in the device's default zone. Raw failure-reason
 * strings are matched against each schema enum's value and fall back to Other.
 */
package com.galvemex.mobilesdk.services.connection.internal

import com.galvemex.datalake.client.models.ComponentsMobileSdkConnectionAppState010
import com.galvemex.datalake.client.models.ComponentsMobileSdkConnectionAppState010CustomAttributes
import com.galvemex.datalake.client.models.ComponentsMobileSdkConnectionDiscoveryEventDetails010
import com.galvemex.datalake.client.models.ComponentsMobileSdkConnectionDiscoveryEventDetails010FailureReason
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionConnectionEvent010FailureReason
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionConnectionEvent010Status
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDisconnectionEvent010EventType
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDiscoveryEvent020
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDiscoveryEvent020Status
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDiscoveryTerminationEvent010
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDiscoveryTerminationEvent010FailureReason
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent010
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent010Status
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionPairingEvent010
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionPairingEvent010FailureReason
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionPairingEvent010Status
import java.time.OffsetDateTime
import java.time.ZoneId

/**
 * The when is exhaustive with no else, so adding an EventStatus entry breaks compilation here
 * until it is mapped.
 */
internal fun EventStatus.toDataLakeType(): SchemasMobileSdkConnectionConnectionEvent010Status {
    return when (this) {
        EventStatus.SUCCESS -> SchemasMobileSdkConnectionConnectionEvent010Status.Success
        EventStatus.FAILURE -> SchemasMobileSdkConnectionConnectionEvent010Status.Failure
    }
}

/**
 * Only APP is checked explicitly; every other origin, including any added later, is reported as
 * ConnectionLost.
 */
internal fun EventOrigin.toDataLakeType(): SchemasMobileSdkConnectionDisconnectionEvent010EventType {
    return if (this == EventOrigin.APP) {
        SchemasMobileSdkConnectionDisconnectionEvent010EventType.TriggeredByApp
    } else {
        SchemasMobileSdkConnectionDisconnectionEvent010EventType.ConnectionLost
    }
}

/**
 * The when is exhaustive, so a new permission level must be mapped before this compiles; the
 * foreground-only entry maps to AllowedInForegroundOnly.
 */
internal fun LocationServicePermission.toDataLakeType(): ComponentsMobileSdkConnectionAppState010.LocationServicePermission {
    return when (this) {
        LocationServicePermission.NOT_ALLOWED -> ComponentsMobileSdkConnectionAppState010.LocationServicePermission.NotAllowed
        LocationServicePermission.ALLOWED_ON_FOREGROUND_ONLY -> ComponentsMobileSdkConnectionAppState010.LocationServicePermission.AllowedInForegroundOnly
        LocationServicePermission.ALLOWED -> ComponentsMobileSdkConnectionAppState010.LocationServicePermission.Allowed
    }
}

/**
 * customAttributes is omitted when
 * the caller passes null.
 */
internal fun AnalyticsAppState.toDataLakeType(customAttributes: AppCustomAttributes?): ComponentsMobileSdkConnectionAppState010 {
    // The three boolean flags are copied as they are, and the permission goes through the mapper
    // above.
    return ComponentsMobileSdkConnectionAppState010(
        isAppInForeground = isAppInForeground,
        isBluetoothPermissionAllowed = isBluetoothPermissionAllowed,
        isBluetoothTurnedOn = isBluetoothTurnedOn,
        locationServicePermission = locationServicePermission.toDataLakeType(),
        customAttributes = customAttributes?.toDataLakeType()
    )
}

/**
 * A null failureReason stays null, so no reason is sent. A non-null string takes the first enum
 * entry whose value equals it, and a string that matches no entry is sent as Other rather than
 * dropped.
 */
internal fun ConnectionAnalyticsEvent.getDataLakeFailureReason(): SchemasMobileSdkConnectionConnectionEvent010FailureReason? {
    return failureReason?.let { rawValue ->
        SchemasMobileSdkConnectionConnectionEvent010FailureReason.entries.firstOrNull { it.value == rawValue }
            ?: SchemasMobileSdkConnectionConnectionEvent010FailureReason.Other
    }
}

internal fun AppCustomAttributes.toDataLakeType(): ComponentsMobileSdkConnectionAppState010CustomAttributes {
    return ComponentsMobileSdkConnectionAppState010CustomAttributes(
        keepConnectionForInactiveApp = keepConnectionForInactiveApp
    )
}

/**
 * Start and end keep the same instant but get the offset of the device's zone at conversion time,
 * so the same event carries different offsets on devices in different zones. The schemaId is a
 * fixed constant.
 */
internal fun PairingAnalyticsEvent.toDataLakePairingEvent(): SchemasMobileSdkConnectionPairingEvent010 {
    return SchemasMobileSdkConnectionPairingEvent010(
        hearingDeviceContextId = deviceContextId,
        start = OffsetDateTime.ofInstant(startDate, ZoneId.systemDefault()),
        end = OffsetDateTime.ofInstant(endDate, ZoneId.systemDefault()),
        status = status.toDataLakePairingStatus(),
        appPairingId = appPairingId,
        appSessionId = appSessionId,
        schemaId = SchemasMobileSdkConnectionPairingEvent010.SchemaId.MobileSdkSlashConnectionSlashPairingEventSlash0Period1Period0,
        failureReason = getDataLakeFailureReason(),
        failureReasonDescription = failureReasonDescription,
        previouslyPairedHearingDeviceContextIds = previouslyPairedDeviceContextIds,
    )
}

/**
 * The pairing schema has its own status enum type, so it cannot reuse the connection mapping
 * above, although the branches are identical.
 */
internal fun EventStatus.toDataLakePairingStatus(): SchemasMobileSdkConnectionPairingEvent010Status {
    return when (this) {
        EventStatus.SUCCESS -> SchemasMobileSdkConnectionPairingEvent010Status.Success
        EventStatus.FAILURE -> SchemasMobileSdkConnectionPairingEvent010Status.Failure
    }
}

/**
 * Same rule as the connection mapper: null gives null, an unmatched string gives Other.
 */
internal fun PairingAnalyticsEvent.getDataLakeFailureReason(): SchemasMobileSdkConnectionPairingEvent010FailureReason? {
    return failureReason?.let { rawValue ->
        SchemasMobileSdkConnectionPairingEvent010FailureReason.entries.firstOrNull { it.value == failureReason }
            ?: SchemasMobileSdkConnectionPairingEvent010FailureReason.Other
    }
}

/**
 * Branch order matters. DISCOVERY_TERMINATED is tested first, so a terminated event goes to the
 * termination builder whatever its deviceContextId is, and that builder throws
 * IllegalArgumentException if the id is set. Otherwise a null id selects the without-context-id
 * payload; for example, DEVICE_DISAPPEARED with a null id gives
 * SchemasMobileSdkDiscoveryWithoutContextIdEvent.
 */
internal fun DiscoveryAnalyticsEvent.toDataLakeType(): DataLakeType {
    return when {
        type == DiscoveryAnalyticsEvent.Type.DISCOVERY_TERMINATED -> asSchemasMobileSdkDiscoveryTerminatedEvent()
        deviceContextId == null -> asSchemasMobileSdkDiscoveryWithoutContextIdEvent()
        else -> asSchemasMobileSdkDiscoveryWithContextIdEvent()
    }
}

internal fun DiscoveryAnalyticsEvent.asSchemasMobileSdkDiscoveryTerminatedEvent(): DataLakeType.SchemasMobileSdkDiscoveryTerminatedEvent {
    // These checks repeat the routing rules, so a direct call with the wrong type or a non-null id
    // fails with IllegalArgumentException instead of building a mismatched payload.
    require(type == DiscoveryAnalyticsEvent.Type.DISCOVERY_TERMINATED)
    require(deviceContextId == null)

    // The termination payload has no device id, Bluetooth details or status field, and its failure
    // reason is always non-null.
    return DataLakeType.SchemasMobileSdkDiscoveryTerminatedEvent(
        SchemasMobileSdkConnectionDiscoveryTerminationEvent010(
            start = OffsetDateTime.ofInstant(startDate, ZoneId.systemDefault()),
            end = OffsetDateTime.ofInstant(endDate, ZoneId.systemDefault()),
            failureReason = getDataLakeDiscoveryTerminationEventFailureReason(),
            appPairingId = appPairingId,
            appSessionId = appSessionId,
            schemaId = SchemasMobileSdkConnectionDiscoveryTerminationEvent010.SchemaId.MobileSdkSlashConnectionSlashDiscoveryTerminationEventSlash0Period1Period0,
            failureReasonDescription = failureReasonDescription
        )
    )
}

internal fun DiscoveryAnalyticsEvent.asSchemasMobileSdkDiscoveryWithContextIdEvent(): DataLakeType.SchemasMobileSdkDiscoveryWithContextIdEvent {
    require(type != DiscoveryAnalyticsEvent.Type.DISCOVERY_TERMINATED)
    // requireNotNull both checks the routing precondition and gives a non-null value for the
    // schema's required field.
    val unwrappedDeviceContextId = requireNotNull(deviceContextId)

    // The status comes from getDataLakeDiscoveryEventStatus, and the shared details block also
    // needs a non-null deviceBluetoothId.
    return DataLakeType.SchemasMobileSdkDiscoveryWithContextIdEvent(
        SchemasMobileSdkConnectionDiscoveryEvent020(
            hearingDeviceContextId = unwrappedDeviceContextId,
            status = getDataLakeDiscoveryEventStatus(),
            discoveryEventDetails = toDataLakeDiscoveryEventDetails(),
            schemaId = SchemasMobileSdkConnectionDiscoveryEvent020.SchemaId.MobileSdkSlashConnectionSlashDiscoveryEventSlash0Period2Period0
        )
    )
}

internal fun DiscoveryAnalyticsEvent.asSchemasMobileSdkDiscoveryWithoutContextIdEvent(): DataLakeType.SchemasMobileSdkDiscoveryWithoutContextIdEvent {
    require(type != DiscoveryAnalyticsEvent.Type.DISCOVERY_TERMINATED)
    require(deviceContextId == null)

    // The status here can only be Disappeared or Failure; this schema has no success path.
    return DataLakeType.SchemasMobileSdkDiscoveryWithoutContextIdEvent(
        SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent010(
            status = getDataLakeDiscoveryEventWithoutDescriptionStatus(),
            discoveryEventDetails = toDataLakeDiscoveryEventDetails(),
            schemaId = SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent010.SchemaId.MobileSdkSlashConnectionSlashDiscoveryWithoutDescriptorEventSlash0Period1Period0,
        )
    )
}

internal fun DiscoveryAnalyticsEvent.toDataLakeDiscoveryEventDetails(): ComponentsMobileSdkConnectionDiscoveryEventDetails010 {
    // Both discovery builders with details call this, so an event with a null deviceBluetoothId
    // throws IllegalArgumentException even after routing has succeeded.
    return ComponentsMobileSdkConnectionDiscoveryEventDetails010(
        deviceBluetoothIdentifier = requireNotNull(deviceBluetoothId),
        start = OffsetDateTime.ofInstant(startDate, ZoneId.systemDefault()),
        end = OffsetDateTime.ofInstant(endDate, ZoneId.systemDefault()),
        appPairingId = appPairingId,
        appSessionId = appSessionId,
        deviceBluetoothName = deviceBluetoothName,
        failureReason = getDataLakeDiscoveryEventDetailsFailureReason(),
        failureReasonDescription = failureReasonDescription
    )
}

/**
 * Null gives null, and a string that matches no entry's value gives Other.
 */
internal fun DiscoveryAnalyticsEvent.getDataLakeDiscoveryEventDetailsFailureReason(): ComponentsMobileSdkConnectionDiscoveryEventDetails010FailureReason? {
    return failureReason?.let { rawValue ->
        ComponentsMobileSdkConnectionDiscoveryEventDetails010FailureReason.entries
            .firstOrNull { it.value == failureReason } ?: ComponentsMobileSdkConnectionDiscoveryEventDetails010FailureReason.Other
    }
}

/**
 * Unlike the other reason mappers, the return type is non-null, so a missing reason is also
 * reported as Other.
 */
internal fun DiscoveryAnalyticsEvent.getDataLakeDiscoveryTerminationEventFailureReason(): SchemasMobileSdkConnectionDiscoveryTerminationEvent010FailureReason {
    return if (failureReason != null) {
        SchemasMobileSdkConnectionDiscoveryTerminationEvent010FailureReason.entries
            .firstOrNull { it.value == failureReason } ?: SchemasMobileSdkConnectionDiscoveryTerminationEvent010FailureReason.Other
    } else {
        SchemasMobileSdkConnectionDiscoveryTerminationEvent010FailureReason.Other
    }
}

/**
 * DEVICE_DISAPPEARED takes precedence over a failure reason. A disappeared event that has a reason
 * is still Disappeared; any other type with a reason is Failure, and one with no reason is
 * Success.
 */
internal fun DiscoveryAnalyticsEvent.getDataLakeDiscoveryEventStatus(): SchemasMobileSdkConnectionDiscoveryEvent020Status {
    return when {
        type == DiscoveryAnalyticsEvent.Type.DEVICE_DISAPPEARED -> SchemasMobileSdkConnectionDiscoveryEvent020Status.Disappeared
        failureReason != null -> SchemasMobileSdkConnectionDiscoveryEvent020Status.Failure
        else -> SchemasMobileSdkConnectionDiscoveryEvent020Status.Success
    }
}

/**
 * failureReason is not consulted: every type other than DEVICE_DISAPPEARED becomes Failure, even
 * when no reason is set.
 */
internal fun DiscoveryAnalyticsEvent.getDataLakeDiscoveryEventWithoutDescriptionStatus(): SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent010Status {
    return if (type == DiscoveryAnalyticsEvent.Type.DEVICE_DISAPPEARED) {
        SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent010Status.Disappeared
    } else {
        SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent010Status.Failure
    }
}
