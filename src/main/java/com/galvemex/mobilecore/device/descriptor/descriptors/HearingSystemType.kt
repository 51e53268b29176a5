package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

/**
 * Hearing system type.
 */
public enum class HearingSystemType(override val value: UByte) : DescriptorProperty<UByte>, PublicLogMessage {

    /**
     * Unknown.
     */
    UNKNOWN(0u),

    /**
     * CI Bimodal HI.
     */
    CI_BIMODAL_HI(1u),
    /**
     * There are only two codes, 0 and 1, with UNKNOWN at zero. Any other byte has no entry here.
     * asUByteArray is computed lazily once per entry.
     */
    ;

    /**
     * Metadata related to the property.
     */
    override val metadata: DescriptorPropertyMetadata
        get() = HearingSystemTypeMetadata

    /**
     * Returns the property raw value as UByteArray.
     */
    override val asUByteArray: UByteArray
        by lazy { toRawUByte() }
}
