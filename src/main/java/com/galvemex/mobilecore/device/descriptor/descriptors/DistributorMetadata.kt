/*
 * Fixes where Distributor sits and which schema versions include it.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.Version

/**
 * [DescriptorProperty] [Distributor] metadata.
 */
internal object DistributorMetadata : DescriptorPropertyMetadata {

    /**
     * A single slot: position 85 only.
     */
    override val positionRange = 85..85

    /**
     * Starts at 2.2, so schemas below it fall outside the range.
     */
    override val versionRange = SchemaVersion(Version(2, 2))..SchemaVersion.MAX_VALUE

}
