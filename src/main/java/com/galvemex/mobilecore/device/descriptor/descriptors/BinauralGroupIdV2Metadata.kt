/*
 * Places the Binaural Group ID in descriptor bytes 80..83 and limits it to schema 2.0 and later,
 * so BinauralGroupId handles 1.x versions through its V1 metadata instead.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.Version

/**
 * Available from [SchemaVersion] 2.0 onwards:
 *  - Binaural Group ID
 */
object BinauralGroupIdV2Metadata : DescriptorPropertyMetadata {
    override val positionRange: IntRange = 80..83
    override val versionRange: ClosedRange<SchemaVersion> = SchemaVersion(Version(2, 0))..SchemaVersion.MAX_VALUE
}
