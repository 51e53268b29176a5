/*
 * Holds the first schema family's SamVersion at byte 88, for schemas from 1.1 up to every minor
 * version of major 1.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.Version

@ExperimentalUnsignedTypes
object SamVersionV1Metadata : DescriptorPropertyMetadata {
    override val positionRange: IntRange = 88..88
    override val versionRange: ClosedRange<SchemaVersion> = SchemaVersion(Version(1,1)) .. SchemaVersion(Version(1, Int.MAX_VALUE))
}
