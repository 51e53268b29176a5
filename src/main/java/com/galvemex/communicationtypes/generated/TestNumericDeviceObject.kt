/*
 * Pairs a TestNumeric content value with the fixed TEST_NUMERIC id as a singular device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class TestNumericDeviceObject(override val content: TestNumeric) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.TEST_NUMERIC
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        // Calls the SingularDeviceObject interface's own implementation explicitly, so the byte
        // layout follows that interface.
        return super<SingularDeviceObject>.serialize(byteOrder)
    }
}
