/*
 * Gives the base product ID its fixed descriptor slice 42..57 and accepts every schema version
 * from MIN_VALUE to MAX_VALUE.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata

object BaseProductIdMetadata : DescriptorPropertyMetadata {
    override val positionRange: IntRange = 42..57
    override val versionRange: ClosedRange<SchemaVersion> = SchemaVersion.MIN_VALUE..SchemaVersion.MAX_VALUE
}
