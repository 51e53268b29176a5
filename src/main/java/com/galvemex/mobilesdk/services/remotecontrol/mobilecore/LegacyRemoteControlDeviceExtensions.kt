/*
 * Translates between the legacy MobileCore device types and the remote control component's types.
 * The descriptor with its brand, private label, side and cros values goes from MobileCore to the
 * remote control side, as do read results and notifications. Read requests and outgoing messages
 * go the other way. Ids are wrapped in or unwrapped from ObjectId, payloads from ObjectPayload,
 * and array contexts go through the two private helpers at the end.
 */
package com.galvemex.mobilesdk.services.remotecontrol.mobilecore

import com.galvemex.mobilecore.DeviceCrosIdentification
import com.galvemex.mobilecore.DeviceDescriptor
import com.galvemex.mobilecore.DeviceMainBrand
import com.galvemex.mobilecore.DevicePrivateLabel
import com.galvemex.mobilecore.HDSide
import com.galvemex.mobilecore.ObjectId
import com.galvemex.mobilecore.ObjectNotification
import com.galvemex.mobilecore.ObjectPayload
import com.galvemex.mobilecore.ObjectReader
import com.galvemex.mobilecore.ObjectRequest
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.CrosSide
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.Side
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ArrayContext
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ObjectMessage
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ReadObjectRequest
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ReadObjectsResponse
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.DeviceDescriptor as RcDeviceDescriptor
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.DeviceMainBrand as RcMainBrand
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.DevicePrivateLabel as RcPrivateLabel

// The legacy MobileCore device as the remote control component's device: its descriptor, and
// object requests, responses, messages and notifications with the same ids, array contexts
// (offset and count) and serialized bytes.

internal fun DeviceDescriptor.toRcDeviceDescriptor(): RcDeviceDescriptor = RcDeviceDescriptor(
    mainBrand = mainBrand.toRcMainBrand(),
    productId = productId,
    baseProductId = baseProductId,
    privateLabel = privateLabel.toRcPrivateLabel(),
    serialNr = serialNumber,
    contraSerialNr = contraSerialNumber,
    binauralGroupId = binauralGroupId,
    samMajorVersion = samMajorVersion,
    samMinorVersion = samMinorVersion,
    side = when (fittingSide) {
        // None of the whens in this file has an else branch, so a new side, cros identification,
        // brand or private label in the legacy types must be mapped before this compiles.
        HDSide.Left -> Side.LEFT
        HDSide.Right -> Side.RIGHT
    },
    crosSide = when (crosIdentification) {
        // CrosTx and CrosRx keep their direction as TX and RX.
        DeviceCrosIdentification.NoCros -> CrosSide.NO_CROS
        DeviceCrosIdentification.CrosTx -> CrosSide.TX
        DeviceCrosIdentification.CrosRx -> CrosSide.RX
    },
)

/**
 * Undefined and Unknown stay two separate values instead of being merged.
 */
private fun DeviceMainBrand.toRcMainBrand(): RcMainBrand = when (this) {
    DeviceMainBrand.Undefined -> RcMainBrand.UNDEFINED
    DeviceMainBrand.Phonak -> RcMainBrand.PHONAK
    DeviceMainBrand.Unitron -> RcMainBrand.UNITRON
    DeviceMainBrand.AdvancedBionics -> RcMainBrand.ADVANCED_BIONICS
    DeviceMainBrand.Hansaton -> RcMainBrand.HANSATON
    DeviceMainBrand.Vista -> RcMainBrand.VISTA
    DeviceMainBrand.Sennheiser -> RcMainBrand.SENNHEISER
    DeviceMainBrand.Unknown -> RcMainBrand.UNKNOWN
}

/**
 * Each label keeps its own value, with No and Unknown mapped to NO and UNKNOWN rather than to each
 * other.
 */
private fun DevicePrivateLabel.toRcPrivateLabel(): RcPrivateLabel = when (this) {
    DevicePrivateLabel.No -> RcPrivateLabel.NO
    DevicePrivateLabel.NHS -> RcPrivateLabel.NHS
    DevicePrivateLabel.Lapperre -> RcPrivateLabel.LAPPERRE
    DevicePrivateLabel.SpecSaver -> RcPrivateLabel.SPEC_SAVER
    DevicePrivateLabel.UnitronGenericPL -> RcPrivateLabel.UNITRON_GENERIC_PL
    DevicePrivateLabel.Costco -> RcPrivateLabel.COSTCO
    DevicePrivateLabel.Argosy -> RcPrivateLabel.ARGOSY
    DevicePrivateLabel.Istok -> RcPrivateLabel.ISTOK
    DevicePrivateLabel.Balance -> RcPrivateLabel.BALANCE
    DevicePrivateLabel.Selectic -> RcPrivateLabel.SELECTIC
    DevicePrivateLabel.NovaSense -> RcPrivateLabel.NOVA_SENSE
    DevicePrivateLabel.Amplifon -> RcPrivateLabel.AMPLIFON
    DevicePrivateLabel.CostcoKirkland -> RcPrivateLabel.COSTCO_KIRKLAND
    DevicePrivateLabel.Relate -> RcPrivateLabel.RELATE
    DevicePrivateLabel.MiracleEar -> RcPrivateLabel.MIRACLE_EAR
    DevicePrivateLabel.Unknown -> RcPrivateLabel.UNKNOWN
}

/**
 * A request without an array context is sent with a null context; the raw object id is wrapped in
 * ObjectId.
 */
internal fun ReadObjectRequest.toMCObjectRequest(): ObjectRequest =
    ObjectRequest(ObjectId(objectId), context?.toMcArrayContext())

/**
 * The MobileCore type is fully qualified because ObjectMessage is imported as the remote control
 * type; the serialized payload bytes are wrapped in ObjectPayload.
 */
internal fun ObjectMessage.toMCObjectMessage(): com.galvemex.mobilecore.ObjectMessage =
    com.galvemex.mobilecore.ObjectMessage(ObjectId(objectId), context?.toMcArrayContext(), ObjectPayload(serializedObjectPayload))

/** The responses as messages; a communication failure is passed on as the response's error. */
internal fun ObjectReader.ReadResult.toRCReadObjectResponse(): ReadObjectsResponse =
    ReadObjectsResponse(
        responses = response.map { ObjectMessage(it.id.id, it.context?.toRcArrayContext(), it.content.content) },
        error = communicationFailureReason?.toRCCommunicationFailure(),
    )

/** A notification without content becomes a message with no bytes. */
internal fun ObjectNotification.toRCObjectMessage(): ObjectMessage =
    ObjectMessage(id.id, context?.toRcArrayContext(), content?.content ?: ByteArray(0))

/**
 * Only the field names differ: the remote control's startOffset becomes MobileCore's offset, and
 * count passes unchanged. For example, startOffset 4 and count 10 give offset 4 and count 10.
 */
private fun ArrayContext.toMcArrayContext() = com.galvemex.mobilecore.ArrayContext(offset = startOffset, count = count)

/**
 * Reverses the helper above; the MobileCore type is qualified because ArrayContext is imported as
 * the remote control type.
 */
private fun com.galvemex.mobilecore.ArrayContext.toRcArrayContext() = ArrayContext(startOffset = offset, count = count)
