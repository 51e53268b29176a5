/*
 * Fixes where FittingType sits and which schema versions include it.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.Version

/**
 * [DescriptorProperty] [FittingType] metadata.
 */
internal object FittingTypeMetadata : DescriptorPropertyMetadata {

    /**
     * A single slot: position 79 only.
     */
    override val positionRange = 79..79

    /**
     * Versions below 2.0 fall outside this range.
     */
    override val versionRange = SchemaVersion(Version(2, 0))..SchemaVersion.MAX_VALUE

}
