/*
 * Serializable singular device object whose content is typed Void and whose id is fixed to
 * ENTER_IMPLANT_MEASUREMENT_ACTION.
 */
package com.galvemex.communicationtypes.generated

@kotlinx.serialization.Serializable
data class EnterImplantMeasurementActionDeviceObject(
    override val content: Void,
) : com.galvemex.communicationtypes.deviceobject.SingularDeviceObject {
    /**
     * The id is not a constructor parameter, so every instance reports this same id.
     */
    override val id: com.galvemex.communicationtypes.generated.DeviceObjectId =
        com.galvemex.communicationtypes.generated.DeviceObjectId.ENTER_IMPLANT_MEASUREMENT_ACTION
}
