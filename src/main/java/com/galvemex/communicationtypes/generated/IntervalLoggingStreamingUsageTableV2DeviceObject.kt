/*
 * Holds an array of IntervalLoggingStreamingUsageV2 records as a serializable device object under
 * the V2 table id. The selector is derived once from array length and offset, and equals, hashCode
 * and toString are overridden to work on array contents.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

/**
 * Device object containing an array of [IntervalLoggingStreamingUsageV2].
 */
@Serializable
public data class IntervalLoggingStreamingUsageTableV2DeviceObject
public constructor(
    public override val content: Array<IntervalLoggingStreamingUsageV2>,
    private val offset: Int = 0,
) : ArrayDeviceObject<IntervalLoggingStreamingUsageV2> {
  // Fixed at construction; an empty array with the default offset 0 yields ElementSelector(0, 0).
  public override val selector: ElementSelector = ElementSelector(content.size, offset)

  public override val id: DeviceObjectId = DeviceObjectId.INTERVAL_LOGGING_STREAMING_USAGE_TABLE_V2

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as IntervalLoggingStreamingUsageTableV2DeviceObject

    if (!content.contentEquals(other.content)) return false
    if (id != other.id) return false

    return true
  }

  // Hashes only content and id, matching equals, so instances that differ only in offset share a
  // hash code; contentHashCode makes arrays with equal elements hash alike.
  public override fun hashCode(): Int {
    var result = content.contentHashCode()
    result = 31 * result + id.hashCode()
    return result
  }

  public override fun toString(): String =
      "IntervalLoggingStreamingUsageTableV2DeviceObject(content=${content.contentToString()}, offset=${offset})"
}
