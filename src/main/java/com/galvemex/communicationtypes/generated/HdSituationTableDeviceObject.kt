/*
 * Exposes an array of HdSituation entries as device object content under the HD_SITUATION_TABLE
 * id, with a selector derived from the array length and a start offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
public data class HdSituationTableDeviceObject(
  public override val content: Array<HdSituation>,
  private val offset: Int = 0,
) : ArrayDeviceObject<HdSituation> {
  /**
   * Fixed when the object is built; offset plays no part in equals or hashCode, so tables that
   * differ only in offset compare equal.
   */
  public override val selector: ElementSelector = ElementSelector(content.size, offset)

  public override val id: DeviceObjectId = DeviceObjectId.HD_SITUATION_TABLE

  // Equality looks at the array contents and the id only.
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as HdSituationTableDeviceObject
    if (!content.contentEquals(other.content)) return false
    return id == other.id
  }

  public override fun hashCode(): Int {
    // contentHashCode gives equal arrays the same hash, which keeps hashCode consistent with the
    // overridden equals.
    var result = content.contentHashCode()
    result = 31 * result + id.hashCode()
    return result
  }

  public companion object
}
