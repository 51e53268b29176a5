/*
 * Locates the device option flags in the single byte at position 23, valid for every schema
 * version.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata

object DeviceOptionsMetadata : DescriptorPropertyMetadata {
    override val positionRange = 23..23
    override val versionRange = SchemaVersion.MIN_VALUE..SchemaVersion.MAX_VALUE
}
