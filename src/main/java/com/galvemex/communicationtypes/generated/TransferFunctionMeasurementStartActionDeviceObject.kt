/*
 * Wraps a TransferFunctionMeasurementConfig as a singular device object whose id is always the
 * start-action id, so only the config differs between instances.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/** Start a transfer function measurement */
@Serializable
data class TransferFunctionMeasurementStartActionDeviceObject(
    override val content: TransferFunctionMeasurementConfig,
) : SingularDeviceObject
{
    override val id: DeviceObjectId = DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_START_ACTION
}
