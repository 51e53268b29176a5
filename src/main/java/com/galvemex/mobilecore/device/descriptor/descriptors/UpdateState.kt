/*
 * Enumerates update states as one-byte codes stored as UByte, from UNDEFINED and COMPLETE through
 * write, boot-selection and restore states; UpdateStateMetadata fixes the descriptor byte they
 * occupy, and the raw byte form is built lazily on first access.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

enum class UpdateState(
    byteValue: Byte
) : DescriptorProperty<UByte>, PublicLogMessage {
    UNDEFINED(0x00),
    COMPLETE(0x01),
    INITIALIZE(0x02),
    WRITE_CONNECTIVITY_APP(0x03),
    WRITE_MARCONI_CONFIG(0x04),
    WRITE_MAIN_APP(0x05),
    WRITE_HIGH_LEVEL_FILES(0x06),
    WRITE_MAIN_APP_AND_HIGH_LEVEL_FILES(0x07),
    WRITE_CLEAN_UP(0x08),
    /**
     * No constant uses 0x09; the codes jump from 0x08 to 0x0A.
     */
    SET_BOOT_SELECTION_TO_CONNECTIVITY_APP(0x0A),
    SET_BOOT_SELECTION_TO_MAIN_APP(0x0B),
    SELECT_AND_BOOT_CONNECTIVITY_APP(0x0C),
    SELECT_AND_BOOT_MAIN_APP(0x0D),
    RESTORE_STATES(0x0E);

    override val value: UByte = byteValue.toUByte()

    override val metadata: DescriptorPropertyMetadata = UpdateStateMetadata
    override val asUByteArray by lazy { this.toRawUByte() }
}
