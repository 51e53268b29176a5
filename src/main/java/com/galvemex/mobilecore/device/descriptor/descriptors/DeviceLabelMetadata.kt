/*
 * Locates the device label at positions 13 to 22 and allows it for every schema version.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata

object DeviceLabelMetadata : DescriptorPropertyMetadata {
    override val positionRange = 13..22
    override val versionRange = SchemaVersion.MIN_VALUE..SchemaVersion.MAX_VALUE
}
