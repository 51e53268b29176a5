/*
 * Fixes where DeviceSide sits and which schema versions include it.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.Version

/**
 * [DescriptorProperty] [DeviceSide] metadata.
 */
internal object DeviceSideMetadata : DescriptorPropertyMetadata {

    /**
     * A single slot: first and last position are both 88.
     */
    override val positionRange = 88..88

    /**
     * Versions below 2.5 fall outside this range.
     */
    override val versionRange = SchemaVersion(Version(2, 5))..SchemaVersion.MAX_VALUE

}
