/*
 * Fixes where DeviceTestState sits and which schema versions include it.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.Version

/**
 * [DescriptorProperty] [DeviceTestState] metadata.
 */
internal object DeviceTestStateMetadata : DescriptorPropertyMetadata {

    /**
     * A single slot at position 84, just before Distributor's 85.
     */
    override val positionRange = 84..84

    /**
     * Versions below 2.1 fall outside this range.
     */
    override val versionRange = SchemaVersion(Version(2, 1))..SchemaVersion.MAX_VALUE

}
