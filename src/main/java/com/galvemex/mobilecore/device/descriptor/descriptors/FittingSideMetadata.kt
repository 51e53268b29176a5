/*
 * Fixes where FittingSide sits, with a version range that spans MIN_VALUE to MAX_VALUE.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata

/**
 * [DescriptorProperty] [FittingSide] metadata.
 */
internal object FittingSideMetadata : DescriptorPropertyMetadata {

    /**
     * A single slot: position 77 only.
     */
    override val positionRange = 77..77

    /**
     * There is no version floor, unlike the properties gated on 2.x.
     */
    override val versionRange = SchemaVersion.MIN_VALUE..SchemaVersion.MAX_VALUE

}
