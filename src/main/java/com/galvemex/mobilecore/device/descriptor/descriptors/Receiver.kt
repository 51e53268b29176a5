/*
 * Maps each receiver code from 0 to 15 onto an enum constant; every constant reports its code as
 * value, shares ReceiverMetadata, and encodes itself through toRawUByte.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

@ExperimentalUnsignedTypes
enum class Receiver(
        private val rawValue: UByte
): DescriptorProperty<UByte>, PublicLogMessage {
    UNDEFINED(0u),
    MODERATE(1u),
    POWER(2u),
    SUPER_POWER(3u),
    ULTRA_POWER(4u),
    POWER_2(5u),
    SLIGHT(6u),
    POWER_THIRD_MIC(7u),
    S(8u),
    M(9u),
    P(10u),
    SP(11u),
    UP(12u),
    MAV(13u),
    MSensor(14u),
    PSensor(15u)
    ;
    override val value: UByte
        get() = rawValue

    override val metadata: DescriptorPropertyMetadata
        get() = ReceiverMetadata

    /**
     * Built on first access and then kept, so each constant encodes itself at most once for as
     * long as the enum is loaded.
     */
    override val asUByteArray: UByteArray by lazy { this.toRawUByte() }
}
