/*
 * Wraps an XDomEqSteps array as a serializable device object tagged X_DOM_EQ_STEP_TABLE, whose
 * selector comes from array size and offset, and gives it equality and hashing by array contents.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
public data class XDomEqStepTableDeviceObject(
    override val content: Array<XDomEqSteps>,
    private val offset: Int = 0,
) :
    ArrayDeviceObject<XDomEqSteps> {
  /**
   * Fixed at construction, so an empty array with offset 0 yields ElementSelector(0, 0).
   */
  override val selector: ElementSelector = ElementSelector(content.size, offset)

  override val id: DeviceObjectId = DeviceObjectId.X_DOM_EQ_STEP_TABLE

  // Content is compared by value; offset and selector take no part in equality.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as XDomEqStepTableDeviceObject

    // Element-by-element comparison replaces the reference check a data class would generate for
    // arrays.
    if (!content.contentEquals(other.content)) return false
    return id == other.id
  }

  override fun hashCode(): Int {
    // Hashing the contents keeps equal objects with equal hash codes in hashed collections.
    var result = content.contentHashCode()
    result = 31 * result + id.hashCode()
    return result
  }
}
