/*
 * Wraps a TestBlob251Bytes payload as a singular device object whose id is always
 * TEST_MAX_READ_WRITE.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class TestMaxReadWriteDeviceObject(
  override val content: TestBlob251Bytes,
) : SingularDeviceObject {
  override val id = DeviceObjectId.TEST_MAX_READ_WRITE
}
