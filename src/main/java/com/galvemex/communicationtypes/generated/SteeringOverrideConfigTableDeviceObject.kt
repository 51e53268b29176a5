/*
 * Exposes an array of SteeringOverrideBox entries as an array device object under the steering
 * override config table id, with a selector built from the array's size and an offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class SteeringOverrideConfigTableDeviceObject(
  override val content: Array<SteeringOverrideBox>,
  private val offset: Int = 0,
) : ArrayDeviceObject<SteeringOverrideBox> {
  /**
   * Fixed at construction; for example, three boxes with offset 2 give count 3 and offset 2.
   */
  override val selector = ElementSelector(count = content.size, offset = offset)

  override val id = DeviceObjectId.STEERING_OVERRIDE_CONFIG_TABLE

  // Equality covers the content and id only; the offset is ignored.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // A null or any other class is unequal.
    if (javaClass != other?.javaClass) return false
    other as SteeringOverrideConfigTableDeviceObject
    if (!content.contentEquals(other.content)) return false
    return id == other.id
  }

  override fun hashCode(): Int {
    // Hashes array contents rather than the array reference, matching equals.
    var result = content.contentHashCode()
    result = 31 * result + id.hashCode()
    return result
  }
}
