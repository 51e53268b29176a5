/*
 * Fixes where HearingSystemType sits and which schema versions include it.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.Version

/**
 * [DescriptorProperty] [HearingSystemType] metadata.
 */
internal object HearingSystemTypeMetadata : DescriptorPropertyMetadata {

    /**
     * A single slot at 86, between Distributor's 85 and DeviceSide's 88.
     */
    override val positionRange = 86..86

    /**
     * Versions below 2.3 fall outside this range.
     */
    override val versionRange = SchemaVersion(Version(2, 3))..SchemaVersion.MAX_VALUE

}
