/*
 * Wraps an array of IntervalLoggingStreamingUsage records as a serializable device object with a
 * fixed id. It builds its element selector once from the array length and offset, and overrides
 * equality so that array contents, not references, decide it.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
public data class IntervalLoggingStreamingUsageTableDeviceObject
public constructor(
    public override val content: Array<IntervalLoggingStreamingUsage>,
    private val offset: Int = 0,
) : ArrayDeviceObject<IntervalLoggingStreamingUsage> {
  // Computed once at construction, e.g. three elements with offset 2 give ElementSelector(3, 2).
  public override val selector: ElementSelector = ElementSelector(content.size, offset)

  public override val id: DeviceObjectId = DeviceObjectId.INTERVAL_LOGGING_STREAMING_USAGE_TABLE

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as IntervalLoggingStreamingUsageTableDeviceObject

    // Arrays compare by reference under ==, so contentEquals checks element by element; offset is
    // never compared, so objects differing only in offset are equal.
    if (!content.contentEquals(other.content)) return false
    if (id != other.id) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = content.contentHashCode()
    result = 31 * result + id.hashCode()
    return result
  }

  public override fun toString(): String =
      "IntervalLoggingStreamingUsageTableDeviceObject(content=${content.contentToString()}, offset=${offset})"
}
