/*
 * Puts the serial string at descriptor positions 1 to 10 for every schema from MIN_VALUE to
 * MAX_VALUE.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata

@ExperimentalUnsignedTypes()
object SerialNumberMetadata : DescriptorPropertyMetadata {
    override val positionRange: IntRange = 1..10
    override val versionRange: ClosedRange<SchemaVersion> = SchemaVersion.MIN_VALUE .. SchemaVersion.MAX_VALUE
}
