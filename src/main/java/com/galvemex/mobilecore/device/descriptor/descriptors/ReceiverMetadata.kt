/*
 * Places the receiver code at descriptor position 24 alone, for every schema from MIN_VALUE to
 * MAX_VALUE.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata

@ExperimentalUnsignedTypes()
object ReceiverMetadata : DescriptorPropertyMetadata {
    override val positionRange: IntRange = 24..24
    override val versionRange: ClosedRange<SchemaVersion> = SchemaVersion.MIN_VALUE..SchemaVersion.MAX_VALUE
}
