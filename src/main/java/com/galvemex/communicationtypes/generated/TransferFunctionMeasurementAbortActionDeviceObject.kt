/*
 * Device object with Void content, bound to a fixed id; its byte form comes unchanged from
 * SingularDeviceObject's default serialize.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

@Serializable
data class TransferFunctionMeasurementAbortActionDeviceObject (
    override val content: Void,
): SingularDeviceObject {
    /**
     * The same for every instance; it is not a constructor parameter.
     */
    override val id: DeviceObjectId = DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_ABORT_ACTION

    override fun serialize(byteOrder: ByteOrder): Array<Byte> = super.serialize(byteOrder)
}
