/*
 * Holds the SamVersion at byte 78 for schemas from 2.0 up to SchemaVersion.MAX_VALUE.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.Version

@ExperimentalUnsignedTypes
object SamVersionV2Metadata : DescriptorPropertyMetadata {
    override val positionRange: IntRange = 78..78
    override val versionRange: ClosedRange<SchemaVersion> = SchemaVersion(Version(2,0)) .. SchemaVersion.MAX_VALUE
}
