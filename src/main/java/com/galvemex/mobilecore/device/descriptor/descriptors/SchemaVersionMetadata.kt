/*
 * Locates the schema version at descriptor position 0 and limits it to 1.0 through 2.5, the same
 * bounds as SchemaVersion.MIN_VALUE and MAX_VALUE.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.Version

@ExperimentalUnsignedTypes()
object SchemaVersionMetadata : DescriptorPropertyMetadata {
    override val positionRange: IntRange = 0..0
    override val versionRange: ClosedRange<SchemaVersion> = SchemaVersion(Version(1,0)) .. SchemaVersion(Version(2,5))
}
