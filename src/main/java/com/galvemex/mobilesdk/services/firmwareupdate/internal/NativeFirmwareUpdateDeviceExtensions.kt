/*
 * Translates between firmware update library types and native mobilecore and mobile SDK types.
 * Device object ids and objects become SAM read and write requests; singular objects are handled
 * whole, array writes start at the selector's offset converted to UShort, and any other kind is
 * passed to throwUnsupportedDeviceObjectType. Confidentiality and integrity levels map one to one
 * onto native levels, and toOptions uses them to fill a copy of NativeConnectionManager's default
 * connection parameters for a FullyBootedLevel. A ConnectivityLevel carries only the connection
 * mode and the exclusive flag. Both option types use HIGH_THROUGHPUT. In the failure-reason
 * mapping, GeneralFailure and IncompatibleFirmwareVersions both collapse to FAILED, so the library
 * cannot tell them apart.
 */
package com.galvemex.mobilesdk.services.firmwareupdate.internal

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.firmwareupdate.connection.ConnectionFailureReason
import com.galvemex.firmwareupdate.connection.MobileCoreConfidentialityLevel
import com.galvemex.firmwareupdate.connection.MobileCoreIntegrityLevel
import com.galvemex.firmwareupdate.firmwaredevice.ConnectionBootLevel
import com.galvemex.firmwareupdate.firmwaredevice.ConnectivityLevel
import com.galvemex.firmwareupdate.firmwaredevice.FullyBootedLevel
import com.galvemex.mobilecore.device.connection.ConfidentialityLevel
import com.galvemex.mobilecore.device.connection.ConnectionMode
import com.galvemex.mobilecore.device.connection.IntegrityLevel
import com.galvemex.mobilecore.device.sam.ArraySamWriteRequest
import com.galvemex.mobilecore.device.sam.SamReadRequest
import com.galvemex.mobilecore.device.sam.SamWriteRequest
import com.galvemex.mobilecore.device.sam.SingularSamReadRequest
import com.galvemex.mobilecore.device.sam.SingularSamWriteRequest
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.common.internal.connection.SdkConnectionOptions
import com.galvemex.mobilesdk.services.common.internal.connection.SdkConnectionParameters
import com.galvemex.mobilesdk.services.common.internal.connection.SdkConnectivityLevelOptions
import com.galvemex.mobilesdk.services.common.internal.connection.SdkFullyBootedOptions
import com.galvemex.mobilesdk.services.remotecontrol.mobilecore.throwUnsupportedDeviceObjectType

/**
 * Creates a SAM read request which reads the entire object associated with the given [DeviceObjectId]. The given
 * [DeviceObjectId] is only allowed to be a singular object.
 */
internal fun DeviceObjectId.toSingularSamReadRequest(): SamReadRequest =
    if (this.isSingular) {
        // A singular id is wrapped directly, so the request covers the whole object with no
        // starting offset.
        SingularSamReadRequest(this)
    } else {
        // Non-singular ids get no request; the id is handed to throwUnsupportedDeviceObjectType
        // instead.
        throwUnsupportedDeviceObjectType(this)
    }

/**
 * Converts this [DeviceObject] into a [SamWriteRequest] for writing to the native [Device].
 *
 * Array objects use the offset of their selector. Other object types are reported through
 * [throwUnsupportedDeviceObjectType].
 */
internal fun com.galvemex.communicationtypes.deviceobject.DeviceObject.toSamWriteRequest(): SamWriteRequest =
    when (this) {
        is SingularDeviceObject -> SingularSamWriteRequest(this)
        is ArrayDeviceObject<*> -> ArraySamWriteRequest(this, startingAt = this.selector.offset.toUShort())
        else -> throwUnsupportedDeviceObjectType(id)
    }

/**
 * The mapped [ConfidentialityLevel] from [Device] is returned.
 */
internal fun @receiver:Suppress("DEPRECATION") MobileCoreConfidentialityLevel.toNativeConfidentialityLevel(): ConfidentialityLevel =
    when (this) {
        // Names match one to one. The when is exhaustive over the receiver enum, so a new level
        // must be added here before toOptions can pass it on. The receiver annotation suppresses
        // deprecation warnings for using this type.
        MobileCoreConfidentialityLevel.HEALTH_DATA -> ConfidentialityLevel.HEALTH_DATA
        MobileCoreConfidentialityLevel.NOT_CONFIDENTIAL -> ConfidentialityLevel.NOT_CONFIDENTIAL
        // The results of this mapping become the confidentiality field that toOptions sets on its
        // copy of the default connection parameters for FullyBootedLevel.
        MobileCoreConfidentialityLevel.DEVICE_IDENTIFIABLE_INFORMATION -> ConfidentialityLevel.DEVICE_IDENTIFIABLE_INFORMATION
        MobileCoreConfidentialityLevel.PERSONALLY_IDENTIFIABLE_INFORMATION -> ConfidentialityLevel.PERSONALLY_IDENTIFIABLE_INFORMATION
        MobileCoreConfidentialityLevel.CRYPTO_SECRET_OR_IP -> ConfidentialityLevel.CRYPTO_SECRET_OR_IP
    }

/**
 * The mapped [IntegrityLevel] from [Device] is returned.
 */
internal fun @receiver:Suppress("DEPRECATION") MobileCoreIntegrityLevel.toNativeIntegrityLevel(): IntegrityLevel =
    when (this) {
        // Follows the same one-to-one pattern as the confidentiality mapping; toOptions places the
        // result in the integrity field of the copied parameters.
        MobileCoreIntegrityLevel.BREACH_OF_MEDICAL_SAFETY -> IntegrityLevel.BREACH_OF_MEDICAL_SAFETY
        MobileCoreIntegrityLevel.NOTHING_CRITICAL -> IntegrityLevel.NOTHING_CRITICAL
        // Every constant keeps its name across the two enums and none are merged, unlike the
        // failure-reason mapping below, where two reasons become FAILED.
        MobileCoreIntegrityLevel.NON_PERSISTENT_DENIAL_OF_SERVICE -> IntegrityLevel.NON_PERSISTENT_DENIAL_OF_SERVICE
        MobileCoreIntegrityLevel.PERSISTENT_DENIAL_OF_SERVICE -> IntegrityLevel.PERSISTENT_DENIAL_OF_SERVICE
        MobileCoreIntegrityLevel.CORRUPTION_OF_CAM_PARAMETERS -> IntegrityLevel.CORRUPTION_OF_CAM_PARAMETERS
        MobileCoreIntegrityLevel.SUBVERSION_OF_SECURITY_MECHANISMS -> IntegrityLevel.SUBVERSION_OF_SECURITY_MECHANISMS
    }

/** Converts a connection failure reason of mobilesdk to a connection failure reason of firmwareupdate. */
internal fun com.galvemex.mobilesdk.common.ConnectionFailureReason.toFirmwareUpdateFailureReason(): ConnectionFailureReason =
    when (this) {
        is com.galvemex.mobilesdk.common.ConnectionFailureReason.BluetoothAdapterTurnedOff -> ConnectionFailureReason.BLUETOOTH_ADAPTER_TURNED_OFF
        is com.galvemex.mobilesdk.common.ConnectionFailureReason.Cancelled -> ConnectionFailureReason.CANCELLED
        is com.galvemex.mobilesdk.common.ConnectionFailureReason.DeviceHearingSystemTypeCiBimodalHi -> ConnectionFailureReason.DEVICE_HEARING_SYSTEM_TYPE_CI_BIMODAL_HI
        is com.galvemex.mobilesdk.common.ConnectionFailureReason.ExclusiveConnectionAlreadyOpen -> ConnectionFailureReason.EXCLUSIVE_CONNECTION
        is com.galvemex.mobilesdk.common.ConnectionFailureReason.GeneralFailure -> ConnectionFailureReason.FAILED
        is com.galvemex.mobilesdk.common.ConnectionFailureReason.IncompatibleFirmwareVersions -> ConnectionFailureReason.FAILED
        is com.galvemex.mobilesdk.common.ConnectionFailureReason.IncompatibleProtocol -> ConnectionFailureReason.INCOMPATIBLE_PROTOCOL
        is com.galvemex.mobilesdk.common.ConnectionFailureReason.InsufficientAppPermissions -> ConnectionFailureReason.INSUFFICIENT_APP_PERMISSIONS
        is com.galvemex.mobilesdk.common.ConnectionFailureReason.InvalidState -> ConnectionFailureReason.INVALID_STATE
        is com.galvemex.mobilesdk.common.ConnectionFailureReason.PairingLostOnMobile -> ConnectionFailureReason.PAIRING_LOST
        is com.galvemex.mobilesdk.common.ConnectionFailureReason.PairingLostOnRemoteDevice -> ConnectionFailureReason.REMOTE_PAIRING_LOST
    }

/**
 * Returns an [SdkConnectionOptions] instance which represents this [ConnectionBootLevel].
 */
internal fun ConnectionBootLevel.toOptions(exclusiveConnection: Boolean): SdkConnectionOptions =
    when (this) {
        is FullyBootedLevel -> SdkFullyBootedOptions(
            connectionMode = ConnectionMode.HIGH_THROUGHPUT,
            connectionParameters = NativeConnectionManager.defaultConnectionParameters.copy(
                confidentiality = confidentialityLevel.toNativeConfidentialityLevel(),
                integrity = integrityLevel.toNativeIntegrityLevel()
            ),
            exclusiveConnection = exclusiveConnection
        )
        is ConnectivityLevel -> SdkConnectivityLevelOptions(
            connectionMode = ConnectionMode.HIGH_THROUGHPUT,
            exclusiveConnection = exclusiveConnection
        )
    }
