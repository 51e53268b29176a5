/*
 * Turns an InternalConnectionState into the analytics fields of a connection event: event type,
 * status, failure reason and failure description. Connected is a successful CONNECT, Disconnected
 * without an error is a successful DISCONNECT, and Disconnected with an error is a failed CONNECT;
 * every other state yields null for all four. Only a ConnectionInitilizationError gets a specific
 * schema reason; any other error becomes Other. Rejected and communication errors are mapped
 * through their cause by dedicated overloads.
 */
package com.galvemex.mobilesdk.services.connection.internal.extensions

import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionConnectionEvent010FailureReason
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionConnectionEvent010FailureReason.*
import com.galvemex.mobilecore.device.connection.CommunicationFailureReason
import com.galvemex.mobilecore.device.connection.ConnectionInitilizationError
import com.galvemex.mobilecore.device.connection.RejectedConnectionReason
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionState
import com.galvemex.mobilesdk.services.connection.internal.EventStatus
import com.galvemex.mobilesdk.services.connection.internal.EventType

internal val InternalConnectionState.analyticsEventType: EventType?
    get() = when (this) {
        is InternalConnectionState.Connected -> EventType.CONNECT
        is InternalConnectionState.Disconnected -> if (error == null) EventType.DISCONNECT else EventType.CONNECT
        else -> null
    }

internal val InternalConnectionState.analyticsEventStatus: EventStatus?
    get() = when (this) {
        is InternalConnectionState.Connected -> EventStatus.SUCCESS
        is InternalConnectionState.Disconnected -> if (error == null) EventStatus.SUCCESS else EventStatus.FAILURE
        else -> null
    }

/**
 * Null unless the state is Disconnected with a non-null error; an error that is not a
 * ConnectionInitilizationError always maps to Other.
 */
internal val InternalConnectionState.failureReason: String?
    get() =
        (this as? InternalConnectionState.Disconnected)
            ?.error
            ?.let { if (it is ConnectionInitilizationError) it.toFailureReason().value else Other.value }

/**
 * Recomputes failureReason and returns the error message only when the reason is Other. For
 * example, RecoverPairingFailed yields its message, while BluetoothAdapterDisabledError yields
 * null; the message itself may also be null.
 */
internal val InternalConnectionState.failureReasonDescription: String?
    get() =
        if (failureReason == Other.value) {
            (this as? InternalConnectionState.Disconnected)?.error?.message
        } else {
            null
        }

/**
 * Used as an expression with no else branch, so this when must cover every subtype and will not
 * compile if a new one is added without a mapping.
 */
internal fun ConnectionInitilizationError.toFailureReason(): SchemasMobileSdkConnectionConnectionEvent010FailureReason =
    when (this) {
        is ConnectionInitilizationError.BluetoothAdapterDisabledError -> Bluetooth_Adapter_Turned_Off
        is ConnectionInitilizationError.MissingRequiredPermissionsError -> Bluetooth_Permission_Not_Allowed
        is ConnectionInitilizationError.LocalPairingLostError -> Local_Pairing_Info_Lost
        is ConnectionInitilizationError.RecoverPairingFailed -> Other
        is ConnectionInitilizationError.UnsupportedCommunicationProtocolError -> Device_Communication_Protocol_Not_Supported
        is ConnectionInitilizationError.InvalidClientIdError -> Other
        is ConnectionInitilizationError.RejectedConnectionError -> toFailureReason()
        is ConnectionInitilizationError.CommunicationFailureError -> toFailureReason()
    }

/**
 * Several distinct host rejections collapse into Connection_Rejected; any cause not listed falls
 * back to Other.
 */
internal fun ConnectionInitilizationError.RejectedConnectionError.toFailureReason(): SchemasMobileSdkConnectionConnectionEvent010FailureReason =
    when (cause) {
        is RejectedConnectionReason.DisconnectedByHost -> Connection_Rejected
        is RejectedConnectionReason.VersionMismatch -> Connection_Rejected
        is RejectedConnectionReason.LackOfResources -> Connection_Rejected
        is RejectedConnectionReason.BimodalDeviceNotAllowed -> Bimodal_Device_Not_Allowed
        is RejectedConnectionReason.InternalHIError -> Connection_Rejected
        is RejectedConnectionReason.HearingDeviceNotSupportedError -> Device_Product_Not_Supported
        is RejectedConnectionReason.ConnectionAlreadyOpened -> Connection_Already_Established
        else -> Other
    }

/**
 * Bluetooth, notification and cache failures are reported as Other, as is any cause not listed
 * here.
 */
internal fun ConnectionInitilizationError.CommunicationFailureError.toFailureReason(): SchemasMobileSdkConnectionConnectionEvent010FailureReason =
    when (cause) {
        is CommunicationFailureReason.InterruptedConnection -> Connection_Interrupted
        is CommunicationFailureReason.BluetoothFailure -> Other
        is CommunicationFailureReason.ProtocolInitialisationFailure -> Device_Communication_Protocol_Not_Initialized
        is CommunicationFailureReason.DeviceDescriptorReadingFailure -> Device_Descriptor_Reading_Failed
        is CommunicationFailureReason.ConnectionOptionSettingFailure -> Connection_Option_Setting_Failed
        is CommunicationFailureReason.ReestablishNotificationsFailure -> Other
        is CommunicationFailureReason.SamCacheInitialStateFailure -> Other
        is CommunicationFailureReason.UnspecifiedCommunicationFailure -> Unknown_Communication_Failure
        is CommunicationFailureReason.ConnectionTimedOut -> Connection_Request_Timed_Out
        else -> Other
    }
