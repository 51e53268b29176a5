package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.NON_WRITABLE_RANGE
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.Version

/**
 * In [SchemaVersion] 1.x, Binaural Group ID is not a part of the Device Descriptor. It is generated
 * locally from [SerialNumber] and [ContraSerialNumber]. Important to note, this is not a
 * representation of the device Group ID!
 */
object BinauralGroupIdV1Metadata : DescriptorPropertyMetadata {
    /**
     * NON_WRITABLE_RANGE marks the V1 ID as absent from the descriptor. fromOrThrow never reads
     * it.
     */
    override val positionRange: IntRange = NON_WRITABLE_RANGE
    /**
     * An upper bound of minor Int.MAX_VALUE covers every 1.x version.
     */
    override val versionRange: ClosedRange<SchemaVersion> =
        SchemaVersion.MIN_VALUE..SchemaVersion(Version(1, Int.MAX_VALUE))
}
