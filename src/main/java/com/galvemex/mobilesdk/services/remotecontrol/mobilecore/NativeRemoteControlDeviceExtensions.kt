/*
 * Translates between the mobile core device model and the remote-control interface types.
 * Descriptor enums and the full device descriptor are mapped one way into remote-control form, and
 * any thrown error becomes a CommunicationFailure. Object read and write messages become SAM
 * requests, and device objects are serialized back into messages. Integer object IDs are resolved
 * against DeviceObjectId entries. Singular objects need no position, while array objects carry an
 * offset narrowed to UShort. Unknown or unsupported IDs go through one helper that logs under TAG
 * and throws IllegalArgumentException.
 */
package com.galvemex.mobilesdk.services.remotecontrol.mobilecore

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.mobilecore.device.descriptor.descriptors.CrosIdentification
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingSide
import com.galvemex.mobilecore.device.descriptor.descriptors.MainBrand
import com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel
import com.galvemex.mobilecore.device.file.BadRequestFileAccessError
import com.galvemex.mobilecore.device.file.FileAccessError
import com.galvemex.mobilecore.device.file.ReadFileAccessError
import com.galvemex.mobilecore.device.file.WriteFileAccessError
import com.galvemex.mobilecore.device.sam.ArraySamReadRequest
import com.galvemex.mobilecore.device.sam.ArraySamWriteRequest
import com.galvemex.mobilecore.device.sam.SamReadRequest
import com.galvemex.mobilecore.device.sam.SamWriteRequest
import com.galvemex.mobilecore.device.sam.SingularSamReadRequest
import com.galvemex.mobilecore.device.sam.SingularSamWriteRequest
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.common.CommunicationFailure
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.CrosSide
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.DeviceDescriptor
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.DeviceMainBrand
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.DevicePrivateLabel
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.Side
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ArrayContext
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ObjectMessage
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ReadObjectRequest

/**
 * Log tag shared by the serialization error logs and by throwIllegalArgument.
 */
private const val TAG = "NativeRemoteControlDeviceExtensions"

/**
 * The when has no else, so a new FittingSide constant will not compile until it is mapped here.
 */
fun FittingSide.toRemoteControlSide(): Side {
    return when(this) {
        FittingSide.LEFT -> Side.LEFT
        FittingSide.RIGHT -> Side.RIGHT
    }
}

/**
 * Most labels keep their name, but VISTA maps to UNITRON_GENERIC_PL and HANSATON maps to BALANCE.
 * As with the other enum mappings, the when is exhaustive with no fallback.
 */
fun PrivateLabel.toRemoteControlPrivateLabel(): DevicePrivateLabel {
    return when (this) {
        PrivateLabel.AMPLIFON -> DevicePrivateLabel.AMPLIFON
        PrivateLabel.NO -> DevicePrivateLabel.NO
        PrivateLabel.NHS -> DevicePrivateLabel.NHS
        PrivateLabel.LAPPERRE -> DevicePrivateLabel.LAPPERRE
        PrivateLabel.SPEC_SAVER -> DevicePrivateLabel.SPEC_SAVER
        PrivateLabel.VISTA -> DevicePrivateLabel.UNITRON_GENERIC_PL
        PrivateLabel.COSTCO -> DevicePrivateLabel.COSTCO
        PrivateLabel.ARGOSY -> DevicePrivateLabel.ARGOSY
        PrivateLabel.ISTOK -> DevicePrivateLabel.ISTOK
        PrivateLabel.HANSATON -> DevicePrivateLabel.BALANCE
        PrivateLabel.SELECTIC -> DevicePrivateLabel.SELECTIC
        PrivateLabel.NOVA_SENSE -> DevicePrivateLabel.NOVA_SENSE
        PrivateLabel.COSTCO_KIRKLAND -> DevicePrivateLabel.COSTCO_KIRKLAND
        PrivateLabel.RELATE -> DevicePrivateLabel.RELATE
        PrivateLabel.MIRACLE_EAR -> DevicePrivateLabel.MIRACLE_EAR
    }
}

/**
 * One-to-one mapping, with NO_CROS kept as its own value rather than null.
 */
fun CrosIdentification.toRemoteControlCrosSide(): CrosSide {
    return when (this) {
        CrosIdentification.CROS_RX -> CrosSide.RX
        CrosIdentification.CROS_TX -> CrosSide.TX
        CrosIdentification.NO_CROS -> CrosSide.NO_CROS
    }
}

/**
 * Exhaustive one-to-one brand mapping, including UNDEFINED.
 */
fun MainBrand.toRemoteControlMainBrand(): DeviceMainBrand {
    return when (this) {
        MainBrand.PHONAK -> DeviceMainBrand.PHONAK
        MainBrand.UNITRON -> DeviceMainBrand.UNITRON
        MainBrand.ADVANCED_BIONICS -> DeviceMainBrand.ADVANCED_BIONICS
        MainBrand.HANSATON -> DeviceMainBrand.HANSATON
        MainBrand.VISTA -> DeviceMainBrand.VISTA
        MainBrand.SENNHEISER -> DeviceMainBrand.SENNHEISER
        MainBrand.UNDEFINED -> DeviceMainBrand.UNDEFINED
    }
}

/**
 * Optional source fields are treated differently. A missing CROS identification becomes NO_CROS
 * and a missing SAM version becomes 0, but a missing binaural group or contra serial stays null.
 * Product IDs and serial numbers are passed on as their toString text.
 */
fun com.galvemex.mobilecore.device.descriptor.DeviceDescriptor.toRemoteControlDeviceDescriptor(): DeviceDescriptor {
    val baseProductId = baseProductId.toString()
    // Null when either the group ID or its value is absent; otherwise the value is converted with
    // toInt.
    val binauralGroupId = binauralGroupId?.value?.toInt()
    val contraSerial = contraSerialNumber?.toString()
    val crosSide = crosIdentification?.toRemoteControlCrosSide() ?: CrosSide.NO_CROS
    val mainBrand = mainBrand.toRemoteControlMainBrand()
    val privateLabel = privateLabel.toRemoteControlPrivateLabel()
    val productId = productId.toString()
    // Major and minor default separately, so a descriptor without samVersion reports version 0.0.
    val samMajorVersion = samVersion?.value?.major ?: 0
    val samMinorVersion = samVersion?.value?.minor ?: 0
    val serialNo = serialNumber.toString()
    val side = fittingSide.toRemoteControlSide()

    return DeviceDescriptor(
        mainBrand = mainBrand,
        productId = productId,
        baseProductId = baseProductId,
        privateLabel = privateLabel,
        serialNr = serialNo,
        contraSerialNr = contraSerial,
        binauralGroupId = binauralGroupId,
        samMajorVersion = samMajorVersion,
        samMinorVersion = samMinorVersion,
        side = side,
        crosSide = crosSide
    )
}

/**
 * Smart casting sends a FileAccessError to the more specific overload below. Every other throwable
 * becomes COMMUNICATION_FAILED.
 */
fun Throwable.toRemoteControlCommunicationFailure(): CommunicationFailure = when (this) {
    is FileAccessError -> toRemoteControlCommunicationFailure()
    else -> CommunicationFailure.COMMUNICATION_FAILED
}

/**
 * The expression has no else, so adding a new FileAccessError subtype will not compile until it is
 * mapped here. Every subtype currently maps to COMMUNICATION_FAILED.
 */
fun FileAccessError.toRemoteControlCommunicationFailure(): CommunicationFailure = when (this) {
    is BadRequestFileAccessError -> CommunicationFailure.COMMUNICATION_FAILED
    is ReadFileAccessError -> CommunicationFailure.COMMUNICATION_FAILED
    is WriteFileAccessError -> CommunicationFailure.COMMUNICATION_FAILED
}

/**
 * Scans all DeviceObjectId entries in order, so the first entry with a matching value wins. An
 * unknown ID is logged and raises IllegalArgumentException.
 */
fun Int.toDeviceObjectId(): DeviceObjectId {
    return DeviceObjectId.entries.firstOrNull { it.value == this } ?: throwIllegalArgument("Object with ID $this not found")
}

/**
 * The singular check runs first. An array ID needs a context, so an array read without one, or an
 * ID that is neither singular nor array, throws. Offset and count go through Int to UInt to
 * UShort, which keeps only the low 16 bits: a count of 70000 becomes 4464, and -1 becomes 65535.
 */
fun ReadObjectRequest.toSamReadRequest(): SamReadRequest {
    val id = this.objectId.toDeviceObjectId()
    val context = this.context
    return when {
        id.isSingular -> SingularSamReadRequest(id)
        id.isArray && (context != null) -> ArraySamReadRequest(id,
            context.startOffset.toUInt().toUShort(),
            context.count.toUInt().toUShort()
        )
        else -> throwUnsupportedDeviceObjectType(id)
    }
}

/**
 * The payload is first deserialized into a typed object, and that object's own type chooses the
 * request. Array writes pass only the selector offset, narrowed to UShort as for reads. The
 * element count travels inside the deserialized object.
 */
fun ObjectMessage.toSamWriteRequest(): SamWriteRequest {
    val deviceObject = this.toDeviceObject()

    return when (deviceObject) {
        is SingularDeviceObject -> SingularSamWriteRequest(deviceObject)
        is ArrayDeviceObject<*> -> ArraySamWriteRequest(deviceObject, deviceObject.selector.offset.toUInt().toUShort())
        else -> throwUnsupportedDeviceObjectType(deviceObject.id)
    }
}

/**
 * ElementSelector takes count before startOffset, and a message without a context yields a null
 * selector. The byte payload is converted to a boxed array for deserialize.
 */
private fun ObjectMessage.toDeviceObject(): DeviceObject {
    val id = DeviceObjectId.createFrom(this.objectId)
    return id.deserialize(
        this.serializedObjectPayload.toTypedArray(),
        this.context?.let { ElementSelector(it.count, it.startOffset) }
    )
}

/**
 * Reverses toDeviceObject. A singular object gets a null context, and an array object gets a
 * context copied from its selector's offset and count.
 */
fun DeviceObject.toObjectMessage(): ObjectMessage {
    return when (this) {
        is SingularDeviceObject -> try {
            ObjectMessage(
                objectId = id.value,
                context = null,
                serializedObjectPayload = this.serialize().toByteArray()
            )
        } catch (exception: Exception) {
            // The failure is logged with the exception's message and rethrown unchanged, so
            // callers still see the original exception.
            PrivacyLoggerImpl.error(TAG, Public("Exception while serialize Singular Device Object (${exception.message})."))
            throw exception
        }
        is ArrayDeviceObject<*> -> try {
            // The context is built inside the try block, so an exception raised while reading the
            // selector is also logged before it is rethrown.
            val context = ArrayContext(
                startOffset = this.selector.offset,
                count = this.selector.count
            )
            ObjectMessage(
                objectId = id.value,
                context = context,
                serializedObjectPayload = this.serialize().toByteArray()
            )
        } catch (exception: Exception) {
            PrivacyLoggerImpl.error(TAG, Public("Exception while serialize Array Device Object (${exception.message})."))
            throw exception
        }
        else -> throwUnsupportedDeviceObjectType(id)
    }
}

/**
 * The generic return type lets the call stand as the value of any when branch. The call never
 * returns normally.
 */
fun <T> throwUnsupportedDeviceObjectType(deviceObjectId: DeviceObjectId): T {
    return throwIllegalArgument("Unsupported Device Object Type with Object ID ${deviceObjectId.value}")
}

/**
 * The message is logged as public before the throw, so it reaches the log even if a caller catches
 * the exception.
 */
private fun <T> throwIllegalArgument(message: String): T {
    PrivacyLoggerImpl.error(TAG, Public(message))
    throw IllegalArgumentException(message)
}
