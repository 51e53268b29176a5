package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.mobilecore.DeviceCrosIdentification
import com.galvemex.mobilecore.DeviceDescriptor
import com.galvemex.mobilecore.DeviceHearingSystemType
import com.galvemex.mobilecore.HDSide
import com.galvemex.nativemonitoring.device.CrosIdentification
import com.galvemex.nativemonitoring.device.HearingSystemType
import com.galvemex.nativemonitoring.device.Side
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The monitoring component's descriptor of a legacy device. A bimodal CI partner makes the system
 * BIMODAL; otherwise a contra device makes it BINAURAL and none MONAURAL. A device without a base
 * product id reports an empty one.
 */
internal fun DeviceDescriptor.toDeviceDescriptor(): MonitoringDeviceDescriptorImpl =
    MonitoringDeviceDescriptorImpl(
        baseProductId = baseProductId ?: "",
        crosIdentification = MutableStateFlow(
            when (crosIdentification) {
                DeviceCrosIdentification.NoCros -> CrosIdentification.NO_CROS
                DeviceCrosIdentification.CrosRx -> CrosIdentification.CROS_RX
                DeviceCrosIdentification.CrosTx -> CrosIdentification.CROS_TX
            }
        ),
        hearingSystemType = when (hearingSystemType) {
            DeviceHearingSystemType.CiBimodalHi -> HearingSystemType.BIMODAL
            DeviceHearingSystemType.Unknown -> if (hasContra()) HearingSystemType.BINAURAL else HearingSystemType.MONAURAL
        },
        productId = productId,
        serialNumber = serialNumber,
        side = when (fittingSide) {
            HDSide.Left -> Side.LEFT
            HDSide.Right -> Side.RIGHT
        },
    )

/**
 * A write request as legacy object messages: the object's id and serialized bytes; an array write
 * carries its start index and element count.
 */
internal fun com.galvemex.nativemonitoring.device.samaccess.SamWriteRequest.toObjectMessages(): List<com.galvemex.mobilecore.ObjectMessage> {
    val (deviceObject, context) = when (this) {
        is com.galvemex.nativemonitoring.device.samaccess.ArraySamWriteRequest ->
            deviceObject to com.galvemex.mobilecore.ArrayContext(offset = startingAt.toInt(), count = deviceObject.content.size)
        is com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest -> deviceObject to null
    }
    return listOf(
        com.galvemex.mobilecore.ObjectMessage(
            com.galvemex.mobilecore.ObjectId(deviceObject.id.value),
            context,
            com.galvemex.mobilecore.ObjectPayload(deviceObject.serialize().toByteArray()),
        )
    )
}

internal fun List<com.galvemex.nativemonitoring.device.samaccess.SamWriteRequest>.toObjectMessages(): List<com.galvemex.mobilecore.ObjectMessage> =
    flatMap { it.toObjectMessages() }
