/*
 * Wraps an array of HdSituationCluster entries as an array device object with a fixed id, deriving
 * its selector from the array length and a start offset given at construction.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
public data class HdSituationClusterTableDeviceObject(
  public override val content: Array<HdSituationCluster>,
  private val offset: Int = 0,
) : ArrayDeviceObject<HdSituationCluster> {
  /**
   * Computed once when the object is built, for example five entries at offset 0 give
   * ElementSelector(5, 0).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, offset)

  public override val id: DeviceObjectId = DeviceObjectId.HD_SITUATION_CLUSTER_TABLE

  // Equality looks at the array contents and the id only.
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as HdSituationClusterTableDeviceObject
    // contentEquals compares element by element, since plain array equality would only check that
    // both refer to the same array.
    if (!content.contentEquals(other.content)) return false
    return id == other.id
  }

  public override fun hashCode(): Int {
    var result = content.contentHashCode()
    result = 31 * result + id.hashCode()
    return result
  }

  public companion object
}
