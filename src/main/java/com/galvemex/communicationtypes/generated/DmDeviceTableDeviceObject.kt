/*
 * Wraps an array of DmDeviceDescriptor as the DM_DEVICE_TABLE device object, comparing tables by
 * array contents rather than array identity.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
public data class DmDeviceTableDeviceObject(
  override val content: Array<DmDeviceDescriptor>,
  private val offset: Int = 0,
) : ArrayDeviceObject<DmDeviceDescriptor> {
  /**
   * Built once from the array length and offset; offset is not used in equals or hashCode, so
   * tables that differ only in offset compare equal.
   */
  override val selector: ElementSelector = ElementSelector(content.size, offset)

  override val id: DeviceObjectId = DeviceObjectId.DM_DEVICE_TABLE

  // Equality covers the content and the id only.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false
    other as DmDeviceTableDeviceObject
    if (!content.contentEquals(other.content)) return false
    return id == other.id
  }

  /**
   * Uses the same two parts that equals compares, so equal tables hash alike.
   */
  override fun hashCode(): Int = content.contentHashCode() * 31 + id.hashCode()
}
