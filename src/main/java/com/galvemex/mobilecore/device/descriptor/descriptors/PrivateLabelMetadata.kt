/*
 * Places the private label at the single byte 12, right after the main brand, and accepts it
 * across the full schema version range.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata

/**
 * metadata for [PrivateLabel] property
 */
object PrivateLabelMetadata : DescriptorPropertyMetadata {
    override val positionRange: IntRange
        = IntRange(12, 12)
    override val versionRange: ClosedRange<SchemaVersion>
        = SchemaVersion.MIN_VALUE..SchemaVersion.MAX_VALUE
}
