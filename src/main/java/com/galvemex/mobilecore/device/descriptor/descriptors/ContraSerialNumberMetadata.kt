/*
 * Places the contra serial number at positions 78 to 87. It is valid from the minimum schema
 * version up to version 1 with the largest Int minor number.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.Version

object ContraSerialNumberMetadata : DescriptorPropertyMetadata {
    override val positionRange = 78..87
    override val versionRange = SchemaVersion.MIN_VALUE..@Suppress("MagicNumber") SchemaVersion(Version(1, Int.MAX_VALUE))
}
