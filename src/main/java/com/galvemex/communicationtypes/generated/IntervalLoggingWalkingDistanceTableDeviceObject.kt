/*
 * Wraps an array of walking-distance entries as a device object with the walking-distance table
 * id. Its element selector is built from the array size and a start offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class IntervalLoggingWalkingDistanceTableDeviceObject(override val content: Array<IntervalLoggingWalkingDistance>, private val offset: Int = 0) : ArrayDeviceObject<IntervalLoggingWalkingDistance> {
  override val selector = ElementSelector(content.size, offset)
  override val id = DeviceObjectId.INTERVAL_LOGGING_WALKING_DISTANCE_TABLE

  /**
   * Arrays are compared element by element, since data-class equality would compare array
   * references. Offset and selector are not compared, so equal content and id are enough.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as IntervalLoggingWalkingDistanceTableDeviceObject

    if (!content.contentEquals(other.content)) return false
    if (id != other.id) return false

    return true
  }

  override fun hashCode(): Int {
    var result = content.contentHashCode()
    result = 31 * result + id.hashCode()
    return result
  }
}
