/*
 * Wraps a TransferFunctionMeasurementInformation as device object content under one fixed
 * identifier.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class TransferFunctionMeasurementInformationDeviceObject(
    override val content: TransferFunctionMeasurementInformation
) : SingularDeviceObject {
    /**
     * This is a body property, so data class equality compares only content.
     */
    override val id: DeviceObjectId = DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_INFORMATION
}
