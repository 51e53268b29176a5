/*
 * Places the locking status at the single byte 89. It limits the property to schema versions from
 * 1.2 up to major version 1 with minor Int.MAX_VALUE, unlike the other properties here, whose
 * upper bound is SchemaVersion.MAX_VALUE.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.Version

/**
 * metadata for [Locked] property
 */
object LockedMetadata : DescriptorPropertyMetadata {
    override val positionRange: IntRange
        = IntRange(89, 89)
    override val versionRange: ClosedRange<SchemaVersion>
        = SchemaVersion(
            Version(
                1,
                2
            )
        )..SchemaVersion(
            Version(
                1,
                Int.MAX_VALUE
            )
        )
}
