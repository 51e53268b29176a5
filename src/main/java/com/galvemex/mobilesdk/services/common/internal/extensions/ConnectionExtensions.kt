/*
 * Converts between the core device-connection types and the SDK's own types. Core connection
 * states map onto two SDK state models, thrown errors become ConnectionFailureReason values, and
 * SDK connection options and parameters become core options carrying a clientId supplied by the
 * caller. A shared exclusivity flag can be read from either option family. Every function is
 * stateless, and the generic Throwable mapping hands initialization errors to the more specific
 * mapping below it.
 */
package com.galvemex.mobilesdk.services.common.internal.extensions

import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.connection.ConnectionInitilizationError
import com.galvemex.mobilecore.device.connection.ConnectionOptions
import com.galvemex.mobilecore.device.connection.ConnectionParameters
import com.galvemex.mobilecore.device.connection.ConnectivityLevelOptions
import com.galvemex.mobilecore.device.connection.FullyBootedOptions
import com.galvemex.mobilecore.device.connection.RejectedConnectionReason
import com.galvemex.mobilesdk.common.ConnectionFailureReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.internal.connection.DeviceConnectionState
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionState
import com.galvemex.mobilesdk.services.common.internal.connection.SdkConnectionOptions
import com.galvemex.mobilesdk.services.common.internal.connection.SdkConnectionParameters
import com.galvemex.mobilesdk.services.common.internal.connection.SdkConnectivityLevelOptions
import com.galvemex.mobilesdk.services.common.internal.connection.SdkFullyBootedOptions

/**
 * Maps each core state one-to-one; Disconnected is built fresh with no arguments, so any fields it
 * has take their defaults.
 */
fun Connection.ConnectionState.toDeviceConnectionState(): DeviceConnectionState {
    return when (this) {
        is Connection.ConnectionState.Connected -> DeviceConnectionState.Connected
        is Connection.ConnectionState.Connecting -> DeviceConnectionState.Connecting
        // These two cases are matched by equality rather than by type, unlike the two above, so
        // they must be single values of the state hierarchy.
        Connection.ConnectionState.Disconnected -> DeviceConnectionState.Disconnected()
        Connection.ConnectionState.Disconnecting -> DeviceConnectionState.Disconnecting
    }
}

/**
 * An SMException yields its reason only when its error is a ConnectionFailure; for example, an
 * SMException carrying any other error gives GeneralFailure. The ConnectionInitilizationError
 * branch is smart-cast, so it calls the more specific overload below rather than recursing.
 */
fun Throwable.toConnectionFailureReason(): ConnectionFailureReason =
    when (this) {
        is SMException -> (error as? SMError.ConnectionFailure)?.reason
            ?: ConnectionFailureReason.GeneralFailure()
        is ConnectionInitilizationError -> toConnectionFailureReason()
        else -> ConnectionFailureReason.GeneralFailure()
    }

/**
 * Each listed initialization error gets a dedicated reason. A RejectedConnectionError yields the
 * bimodal hearing-system reason only when its cause is BimodalDeviceNotAllowed; any other cause,
 * and any unlisted error subtype, falls back to GeneralFailure.
 */
internal fun ConnectionInitilizationError.toConnectionFailureReason(): ConnectionFailureReason =
    when (this) {
        is ConnectionInitilizationError.BluetoothAdapterDisabledError -> ConnectionFailureReason.BluetoothAdapterTurnedOff()
        is ConnectionInitilizationError.MissingRequiredPermissionsError -> ConnectionFailureReason.InsufficientAppPermissions()
        is ConnectionInitilizationError.LocalPairingLostError -> ConnectionFailureReason.PairingLostOnMobile()
        is ConnectionInitilizationError.UnsupportedCommunicationProtocolError -> ConnectionFailureReason.IncompatibleProtocol()
        is ConnectionInitilizationError.RejectedConnectionError -> (cause as? RejectedConnectionReason.BimodalDeviceNotAllowed)
            ?.let { ConnectionFailureReason.DeviceHearingSystemTypeCiBimodalHi() }
            ?: ConnectionFailureReason.GeneralFailure()
        else -> ConnectionFailureReason.GeneralFailure()
    }

/**
 * This when has no else branch, so adding a new ConnectionOptions subtype stops compilation here
 * until it is handled.
 */
internal val ConnectionOptions.isExclusive: Boolean
    get() = when (this) {
        is FullyBootedOptions -> exclusiveConnection
        is ConnectivityLevelOptions -> exclusiveConnection
    }

/**
 * This is the SDK-side counterpart of the property above and has the same exhaustiveness rule for
 * SdkConnectionOptions subtypes.
 */
internal val SdkConnectionOptions.isExclusive: Boolean
    get() = when (this) {
        is SdkFullyBootedOptions -> exclusiveConnection
        is SdkConnectivityLevelOptions -> exclusiveConnection
    }

/**
 * Returns true if [this] is one of [Connection.ConnectionState.Connected] or [Connection.ConnectionState.Connecting]
 */
internal fun Connection.ConnectionState.isConnectedStates(): Boolean =
    this is Connection.ConnectionState.Connected || this is Connection.ConnectionState.Connecting

/**
 * Connection mode and exclusivity are copied unchanged. The clientId reaches only the fully booted
 * branch, because connectivity-level options carry no connection parameters.
 */
internal fun SdkConnectionOptions.toConnectionOptions(clientId: UInt): ConnectionOptions {
    return when (this) {
        is SdkFullyBootedOptions ->
            FullyBootedOptions(
                connectionMode = connectionMode,
                connectionParameters = connectionParameters.toConnectionParameters(clientId),
                exclusiveConnection = exclusiveConnection,
            )
        is SdkConnectivityLevelOptions ->
            ConnectivityLevelOptions(
                connectionMode = connectionMode,
                exclusiveConnection = exclusiveConnection,
            )
    }
}

/**
 * Copies the four SDK parameter fields as they are and adds the caller's clientId, which the SDK
 * parameters do not hold.
 */
internal fun SdkConnectionParameters.toConnectionParameters(clientId: UInt): ConnectionParameters =
    ConnectionParameters(
        clientId = clientId,
        serverLockTimeout = serverLockTimeout,
        atomicAccessTimeout = atomicAccessTimeout,
        confidentiality = confidentiality,
        integrity = integrity
    )

/**
 * Gives the same four-way mapping as toDeviceConnectionState but targets the internal state model,
 * and here all four cases are matched by type.
 */
internal fun Connection.ConnectionState.toInternalConnectionState(): InternalConnectionState =
    when (this) {
        is Connection.ConnectionState.Connecting -> InternalConnectionState.Connecting
        is Connection.ConnectionState.Connected -> InternalConnectionState.Connected
        is Connection.ConnectionState.Disconnecting -> InternalConnectionState.Disconnecting
        is Connection.ConnectionState.Disconnected -> InternalConnectionState.Disconnected()
    }
