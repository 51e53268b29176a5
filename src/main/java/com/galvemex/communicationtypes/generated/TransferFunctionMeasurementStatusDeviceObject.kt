/*
 * Pairs a TransferFunctionMeasurementStatusAndError payload with the fixed
 * TRANSFER_FUNCTION_MEASUREMENT_STATUS id, so callers supply only content and every instance
 * reports the same device object id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class TransferFunctionMeasurementStatusDeviceObject(
    override val content: TransferFunctionMeasurementStatusAndError
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_STATUS
}
