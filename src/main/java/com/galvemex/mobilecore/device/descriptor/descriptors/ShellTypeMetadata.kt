/*
 * Places the shell type at descriptor byte 25 alone, for the full SchemaVersion range from
 * MIN_VALUE to MAX_VALUE.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata

object ShellTypeMetadata : DescriptorPropertyMetadata {
    override val positionRange = 25..25
    override val versionRange = SchemaVersion.MIN_VALUE..SchemaVersion.MAX_VALUE
}
