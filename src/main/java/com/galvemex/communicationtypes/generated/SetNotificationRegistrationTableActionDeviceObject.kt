/*
 * Serializable array device object with a fixed id that carries ObjectId values and describes the
 * elements it covers through a selector of count and offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

/*
 * Set notification registration table
 */
@Serializable
public data class SetNotificationRegistrationTableActionDeviceObject(
    public override val content: Array<ObjectId>,
    private val offset: Int = 0,
) : ArrayDeviceObject<ObjectId> {
  /**
   * The count always follows content.size: three ids with offset 5 give count 3 at offset 5.
   */
  public override val selector: ElementSelector = ElementSelector(count =
      content.size,  offset = offset)

  public override val id: DeviceObjectId = DeviceObjectId.SET_NOTIFICATION_REGISTRATION_TABLE_ACTION

  // Equality covers the array contents and the id, not the offset.
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false
    other as SetNotificationRegistrationTableActionDeviceObject
    // Arrays are compared element by element here, because array equality on its own only checks
    // identity.
    if (!content.contentEquals(other.content)) return false
    return id == other.id
  }

  public override fun hashCode(): Int = content.contentHashCode() * 31 + id.hashCode()
}
