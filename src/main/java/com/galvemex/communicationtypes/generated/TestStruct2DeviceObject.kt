package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Device object containing a singular data object
 *
 * @property content Content of the object
 * @property id Device object identifier
 */
@Serializable
data class TestStruct2DeviceObject(
    override val content: TestStruct2
) : SingularDeviceObject {
    /**
     * Declared in the body, so the data-class equals compares content only; the id is the same for
     * every instance.
     */
    override val id: DeviceObjectId = DeviceObjectId.TEST_STRUCT2
}
