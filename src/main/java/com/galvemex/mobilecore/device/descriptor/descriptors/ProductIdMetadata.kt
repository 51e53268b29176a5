/*
 * Places the current product ID at byte positions 26 through 41 and accepts it across the full
 * schema version range.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata

/**
 * metadata for [ProductId] property
 */
object ProductIdMetadata : DescriptorPropertyMetadata {
    override val positionRange: IntRange
        = IntRange(26, 41)
    override val versionRange: ClosedRange<SchemaVersion>
        = SchemaVersion.MIN_VALUE..SchemaVersion.MAX_VALUE
}
