package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

/**
 * Fitting side.
 */
public enum class FittingSide(override val value: UByte) : DescriptorProperty<UByte>, PublicLogMessage {

    /**
     * Left fitting side.
     */
    LEFT(0x00u),

    /**
     * Right fitting side.
     */
    RIGHT(0x01u),
    /**
     * There are only two sides here. Unlike DeviceSide, there is no 0xff undefined entry, so every
     * value is 0x00 or 0x01.
     */
    ;

    /**
     * Metadata related to the property.
     */
    override val metadata: DescriptorPropertyMetadata
        get() = FittingSideMetadata

    /**
     * Returns the property raw value as UByteArray.
     */
    override val asUByteArray: UByteArray
    by lazy { toRawUByte() }

}
