/*
 * Maps the library's connection settings onto the generated communication types and checks
 * connection state before an operation runs. toConnectionObject builds a ConnectionDeviceObject
 * from ConnectionParameters, and the device type decides the security levels: PreMozart always
 * sends CRYPTO_SECRET_OR_IP and SUBVERSION_OF_SECURITY_MECHANISMS and ignores the caller's
 * confidentiality and integrity, while MozartOrNewer passes them through the two enum converters
 * below. The two sanity checks read the state flow's current value once and turn it into a Result,
 * with no waiting or subscribing, so the state may change right after a check passes.
 */
@file:JvmName("ConnectionExtensionsKt")

package com.galvemex.mobilecore.device.connection

import com.galvemex.communicationtypes.generated.ConnectionDeviceObject
import com.galvemex.mobilecore.device.DeviceImpl
import com.galvemex.mobilecore.device.connection.Connection.ConnectionState
import kotlinx.coroutines.flow.StateFlow

/**
 * Converts device type and connection parameters to [ConnectionDeviceObject]
 *
 * @param[connectionParameters] The [ConnectionParameters] to add to [ConnectionDeviceObject].
 *
 * @return Device type and connection parameters transformed to [ConnectionDeviceObject].
 */
internal fun DeviceImpl.DeviceType.toConnectionObject(
    connectionParameters: ConnectionParameters
): ConnectionDeviceObject = when (this) {
    is DeviceImpl.DeviceType.PreMozart -> ConnectionDeviceObject(
        content = com.galvemex.communicationtypes.generated.Connection(
            clientId = connectionParameters.clientId.toLong(),
            serverLockTimeOut = connectionParameters.serverLockTimeout.toInt(),
            atomicAccessTimeOut = connectionParameters.atomicAccessTimeout.toInt(),
            confidentialityLevel = ConfidentialityLevel.CRYPTO_SECRET_OR_IP.toCommunicationTypes(),
            integrityLevel = IntegrityLevel.SUBVERSION_OF_SECURITY_MECHANISMS.toCommunicationTypes()
        )
    )
    is DeviceImpl.DeviceType.MozartOrNewer -> ConnectionDeviceObject(
        content = com.galvemex.communicationtypes.generated.Connection(
            clientId = connectionParameters.clientId.toLong(),
            serverLockTimeOut = connectionParameters.serverLockTimeout.toInt(),
            atomicAccessTimeOut = connectionParameters.atomicAccessTimeout.toInt(),
            confidentialityLevel = connectionParameters.confidentiality.toCommunicationTypes(),
            integrityLevel = connectionParameters.integrity.toCommunicationTypes()
        )
    )
}

/**
 * Transforms [ConfidentialityLevel] to [com.galvemex.communicationtypes.generated.ConfidentialityLevel].
 *
 * @return A [com.galvemex.communicationtypes.generated.ConfidentialityLevel] object.
 */
fun ConfidentialityLevel.toCommunicationTypes() = when (this) {
    // Each constant maps to the generated constant of the same name. Because this when is an
    // expression over an enum, it must be exhaustive, so a new ConfidentialityLevel constant will
    // not compile until it gets a mapping here.
    ConfidentialityLevel.NOT_CONFIDENTIAL -> com.galvemex.communicationtypes.generated.ConfidentialityLevel.NOT_CONFIDENTIAL
    ConfidentialityLevel.DEVICE_IDENTIFIABLE_INFORMATION -> com.galvemex.communicationtypes.generated.ConfidentialityLevel.DEVICE_IDENTIFIABLE_INFORMATION
    ConfidentialityLevel.PERSONALLY_IDENTIFIABLE_INFORMATION -> com.galvemex.communicationtypes.generated.ConfidentialityLevel.PERSONALLY_IDENTIFIABLE_INFORMATION
    ConfidentialityLevel.HEALTH_DATA -> com.galvemex.communicationtypes.generated.ConfidentialityLevel.HEALTH_DATA
    ConfidentialityLevel.CRYPTO_SECRET_OR_IP -> com.galvemex.communicationtypes.generated.ConfidentialityLevel.CRYPTO_SECRET_OR_IP
}

/**
 * Transforms [IntegrityLevel] to [com.galvemex.communicationtypes.generated.IntegrityLevel].
 *
 * @return A [com.galvemex.communicationtypes.generated.IntegrityLevel] object.
 */
fun IntegrityLevel.toCommunicationTypes() = when (this) {
    // This is a one-to-one mapping by name over all six integrity levels. As with confidentiality,
    // the exhaustive when forces any new IntegrityLevel constant to be mapped before the code
    // compiles.
    IntegrityLevel.NOTHING_CRITICAL -> com.galvemex.communicationtypes.generated.IntegrityLevel.NOTHING_CRITICAL
    IntegrityLevel.NON_PERSISTENT_DENIAL_OF_SERVICE -> com.galvemex.communicationtypes.generated.IntegrityLevel.NON_PERSISTENT_DENIAL_OF_SERVICE
    IntegrityLevel.PERSISTENT_DENIAL_OF_SERVICE -> com.galvemex.communicationtypes.generated.IntegrityLevel.PERSISTENT_DENIAL_OF_SERVICE
    IntegrityLevel.CORRUPTION_OF_CAM_PARAMETERS -> com.galvemex.communicationtypes.generated.IntegrityLevel.CORRUPTION_OF_CAM_PARAMETERS
    IntegrityLevel.BREACH_OF_MEDICAL_SAFETY -> com.galvemex.communicationtypes.generated.IntegrityLevel.BREACH_OF_MEDICAL_SAFETY
    IntegrityLevel.SUBVERSION_OF_SECURITY_MECHANISMS -> com.galvemex.communicationtypes.generated.IntegrityLevel.SUBVERSION_OF_SECURITY_MECHANISMS
}

/**
 * The check passes only for Connected whose options are FullyBootedOptions. For example,
 * Connected(ConnectivityLevelOptions(...)), Connecting or Disconnected all fail with
 * NotConnectedInFullyBootedLevel. That error carries the state that was seen, so a caller can tell
 * a connectivity-level link from no link at all.
 */
internal fun StateFlow<ConnectionState>.fullyBootedSanityCheck(): Result<Unit> =
    this.value.let { state ->
        (state as? ConnectionState.Connected)
            ?.options
            ?.let { it as? FullyBootedOptions }
            ?.let { Result.success(Unit) }
            ?: Result.failure(NotConnectedInFullyBootedLevel(state = state))
    }

/**
 * This is the looser check. Any Connected state passes, whichever options it holds, while
 * Connecting, Disconnecting and Disconnected fail with NotConnectedError.
 */
internal fun StateFlow<ConnectionState>.sanityCheck(): Result<Unit> =
    if (this.value is ConnectionState.Connected) Result.success(Unit)
    else Result.failure(NotConnectedError())
