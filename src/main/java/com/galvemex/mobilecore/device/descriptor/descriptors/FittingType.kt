package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

/**
 * Fitting type.
 */
public enum class FittingType(override val value: UByte) : DescriptorProperty<UByte>, PublicLogMessage {

    /**
     * Unknown.
     */
    UNKNOWN(0x00u),

    /**
     * Default fitting.
     */
    DEFAULT_FITTING(0x01u),

    /**
     * Customer fitting.
     */
    CUSTOMER_FITTING(0x02u),

    /**
     * Locked.
     */
    LOCKED(0x03u),
    /**
     * UNKNOWN holds zero, and the codes run without gaps up to LOCKED at 0x03. The next free byte
     * is 0x04. value is the raw byte for each entry.
     */
    ;

    /**
     * Metadata related to the property.
     */
    override val metadata: DescriptorPropertyMetadata
        get() = FittingTypeMetadata

    /**
     * Returns the property raw value as UByteArray.
     */
    override val asUByteArray: UByteArray
        by lazy { toRawUByte() }
}
