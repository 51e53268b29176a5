/*
 * Places the last permanent product ID at byte positions 60 through 75 of the descriptor and
 * accepts it from schema version 1.0 up to SchemaVersion.MAX_VALUE.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.Version

/**
 * metadata for [LastPermanentProductId]
 */
object LastPermanentProductIdMetadata : DescriptorPropertyMetadata {
    override val positionRange: IntRange
        = IntRange(60, 75)
    override val versionRange: ClosedRange<SchemaVersion>
        = SchemaVersion(
            Version(
                1,
                0
            )
        )..SchemaVersion.MAX_VALUE
}
