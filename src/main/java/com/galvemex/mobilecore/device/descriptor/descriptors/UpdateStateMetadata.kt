/*
 * Places the update state at descriptor byte 76 alone, for the full SchemaVersion range from
 * MIN_VALUE to MAX_VALUE.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata

object UpdateStateMetadata : DescriptorPropertyMetadata {
    override val positionRange = 76..76
    override val versionRange = SchemaVersion.MIN_VALUE..SchemaVersion.MAX_VALUE
}
