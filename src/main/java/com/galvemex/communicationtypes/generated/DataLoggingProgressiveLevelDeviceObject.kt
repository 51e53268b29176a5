/*
 * Binds a DataLoggingProgressiveLevel payload to the DATA_LOGGING_PROGRESSIVE_LEVEL device object
 * id. Equality and hashing look only at content, because the id is the same for every instance.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class DataLoggingProgressiveLevelDeviceObject(
  public override val content: DataLoggingProgressiveLevel,
): SingularDeviceObject {
  /**
   * Set in the body rather than the constructor, so it cannot vary between instances and stays out
   * of copy and componentN.
   */
  public override val id: DeviceObjectId = DeviceObjectId.DATA_LOGGING_PROGRESSIVE_LEVEL

  public override fun equals(other: Any?): Boolean {
    when {
      this === other -> return true
      other !is DataLoggingProgressiveLevelDeviceObject -> return false
    }
    if (content != other.content) return false
    return true
  }

  public override fun hashCode(): Int = this.content.hashCode()

  public override fun toString(): String =
      "DataLoggingProgressiveLevelDeviceObject(content=${content})"

  public companion object
}
