/*
 * Fixes where FlexMode sits, with a version range from MIN_VALUE to MAX_VALUE and so no floor.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata

/**
 * [DescriptorProperty] [FlexMode] metadata.
 */
internal object FlexModeMetadata : DescriptorPropertyMetadata {

    /**
     * A single slot: position 59 only.
     */
    override val positionRange = 59..59

    override val versionRange = SchemaVersion.MIN_VALUE..SchemaVersion.MAX_VALUE

}
