/*
 * Places the transactionality version at descriptor byte 58 alone, for the full SchemaVersion
 * range from MIN_VALUE to MAX_VALUE.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata

object TransactionalityVersionMetadata : DescriptorPropertyMetadata {
    override val positionRange = 58..58
    override val versionRange = SchemaVersion.MIN_VALUE..SchemaVersion.MAX_VALUE
}
