/*
 * Locates the CROS identification in the single byte at position 87, valid from schema version 2.4
 * up to the maximum.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.Version

object CrosIdentificationMetadata : DescriptorPropertyMetadata {
    override val positionRange = 87..87
    override val versionRange = SchemaVersion(Version(2, 4))..SchemaVersion.MAX_VALUE
}
