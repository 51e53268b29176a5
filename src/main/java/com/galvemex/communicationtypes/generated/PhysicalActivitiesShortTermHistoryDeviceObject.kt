/*
 * Wraps an array of PhysicalActivityHistory entries as a serializable device object with a fixed
 * id and an element selector built from the array length and an offset. Equality and hashing use
 * array contents rather than references.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class PhysicalActivitiesShortTermHistoryDeviceObject(
  override val content: Array<PhysicalActivityHistory>,
  private val offset: Int = 0
) : ArrayDeviceObject<PhysicalActivityHistory> {
  /**
   * The count tracks content.size, so three entries with offset 2 give count 3, offset 2.
   */
  override val selector: ElementSelector = ElementSelector(count = content.size, offset = offset)

  override val id: DeviceObjectId = DeviceObjectId.PHYSICAL_ACTIVITIES_SHORT_TERM_HISTORY

  // Equality only considers the content and the id, not the offset or selector.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false
    other as PhysicalActivitiesShortTermHistoryDeviceObject
    // contentEquals compares elements, because an array's own equals compares references.
    if (!content.contentEquals(other.content)) return false
    return id == other.id
  }

  override fun hashCode(): Int = content.contentHashCode() * 31 + id.hashCode()
}
