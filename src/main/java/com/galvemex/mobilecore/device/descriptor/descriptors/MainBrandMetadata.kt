/*
 * Places the main brand at the single byte 11 and accepts it across the full schema version range.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata

/**
 * metadata for [MainBrand] property
 */
object MainBrandMetadata : DescriptorPropertyMetadata {
    override val positionRange: IntRange
        = IntRange(11, 11)
    override val versionRange: ClosedRange<SchemaVersion>
        = SchemaVersion.MIN_VALUE..SchemaVersion.MAX_VALUE
}
