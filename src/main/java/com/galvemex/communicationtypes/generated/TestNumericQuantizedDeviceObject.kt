/*
 * Wraps a TestNumericQuantized value as a serializable singular device object with a fixed id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class TestNumericQuantizedDeviceObject(override val content: TestNumericQuantized) :
    SingularDeviceObject {
    /**
     * Set in the body rather than the constructor, so every instance carries this same id.
     */
    override val id = DeviceObjectId.TEST_NUMERIC_QUANTIZED;
}
