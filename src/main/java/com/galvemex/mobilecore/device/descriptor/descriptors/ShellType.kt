/*
 * Enumerates shell kinds, each tied to a one-byte code that is stored as its UByte value;
 * ShellTypeMetadata gives the descriptor position, and the raw byte form is built lazily on first
 * access.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

enum class ShellType(
    byteValue: Byte
) : DescriptorProperty<UByte>, PublicLogMessage {
    UNDEFINED(0x00),
    CIC(0x01),
    MINI_CANAL(0x02),
    ITC(0x03),
    HALF_SHELL(0x04),
    FULL_SHELL(0x05),
    NANO_CIC(0x06);

    /**
     * Codes 0x00 to 0x06 are non-negative, so toUByte keeps them unchanged.
     */
    override val value: UByte = byteValue.toUByte()

    override val metadata: DescriptorPropertyMetadata = ShellTypeMetadata
    override val asUByteArray by lazy { this.toRawUByte() }
}
