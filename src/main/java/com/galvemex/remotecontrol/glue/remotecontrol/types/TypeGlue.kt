/*
 * Converts device-access types between the interface model and the com.galvemex.remotecontrol
 * classes. Results coming from the device, such as the descriptor, the read and write responses
 * and the file results, go from the model to this package. Requests going to the device, such as
 * read requests and object messages, go the other way. Optional parts such as array contexts and
 * errors stay null through safe calls when absent.
 */
package com.galvemex.remotecontrol.glue.remotecontrol.types

import com.galvemex.remotecontrol.ArrayContext
import com.galvemex.remotecontrol.CommunicationFailure
import com.galvemex.remotecontrol.CrosSide
import com.galvemex.remotecontrol.CrosSideBox
import com.galvemex.remotecontrol.DevicePrivateLabel
import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.common.CommunicationFailure as ModelCommunicationFailure
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.CrosSide as ModelCrosSide
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.DeviceDescriptor as ModelDeviceDescriptor
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.Side as ModelSide
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.fileaccess.FileReadResult as ModelFileReadResult
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.fileaccess.FileWriteResult as ModelFileWriteResult
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ArrayContext as ModelArrayContext
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ObjectMessage as ModelObjectMessage
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ReadObjectRequest as ModelReadObjectRequest
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.ReadObjectsResponse as ModelReadObjectsResponse
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.samaccess.WriteObjectsResponse as ModelWriteObjectsResponse

/**
 * The private label is mapped by enum name with valueOf, which throws IllegalArgumentException for
 * a model label name this package lacks. Side and CROS role use exhaustive when branches, and the
 * role is always wrapped in a CrosSideBox.
 */
fun ModelDeviceDescriptor.toDjinniDeviceDescriptor() = com.galvemex.remotecontrol.DeviceDescriptor(
    productId,
    baseProductId,
    DevicePrivateLabel.valueOf(privateLabel.name),
    serialNr,
    contraSerialNr,
    binauralGroupId,
    samMajorVersion,
    samMinorVersion,
    when (side) {
        ModelSide.LEFT -> Side.LEFT
        ModelSide.RIGHT -> Side.RIGHT
    },
    CrosSideBox(
        when (crosSide) {
            ModelCrosSide.NO_CROS -> CrosSide.NO_CROS
            ModelCrosSide.TX -> CrosSide.TX
            ModelCrosSide.RX -> CrosSide.RX
        }
    )
)

/**
 * Failures are also mapped by name, so both enums must share constant names or valueOf throws.
 */
private fun ModelCommunicationFailure.toDjinni() = CommunicationFailure.valueOf(name)

private fun ModelArrayContext.toDjinni() = ArrayContext(startOffset, count)

/**
 * A null context stays null; otherwise its offset and count are copied into a new model context.
 */
fun com.galvemex.remotecontrol.ReadObjectRequest.toReadObjectRequest() =
    ModelReadObjectRequest(objectId, context?.let { ModelArrayContext(it.startOffset, it.count) })

/**
 * The responses are converted in order into a new ArrayList of this package's ObjectMessage; a
 * missing error stays null.
 */
fun ModelReadObjectsResponse.toDjinniReadObjectsResponse() = com.galvemex.remotecontrol.ReadObjectsResponse(
    ArrayList(responses.map { it.toDjinniObjectMessage() }),
    error?.toDjinni()
)

fun ModelWriteObjectsResponse.toDjinniWriteObjectsResponse() = com.galvemex.remotecontrol.WriteObjectsResponse(error?.toDjinni())

/**
 * The payload is passed through directly alongside the rebuilt context.
 */
fun com.galvemex.remotecontrol.ObjectMessage.toObjectMessage() =
    ModelObjectMessage(objectId, context?.let { ModelArrayContext(it.startOffset, it.count) }, serializedObjectPayload)

fun ModelObjectMessage.toDjinniObjectMessage() =
    com.galvemex.remotecontrol.ObjectMessage(objectId, context?.toDjinni(), serializedObjectPayload)

fun ModelFileReadResult.toDjinniFileReadResult() = com.galvemex.remotecontrol.FileReadResult(data, error?.toDjinni())

/**
 * A null model error gives a FileWriteResult whose error is null, which that class documents as
 * success.
 */
fun ModelFileWriteResult.toDjinniFileWriteResult() = com.galvemex.remotecontrol.FileWriteResult(error?.toDjinni())
