/*
 * Maps the private label byte to a named enum entry, sharing PrivateLabelMetadata and building its
 * bytes lazily through toRawUByte.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

/**
 * Private label identifier of hearing instruments
 */
enum class PrivateLabel(override val value: UByte) : DescriptorProperty<UByte>, PublicLogMessage {
    NO(0u),
    NHS(1u),
    LAPPERRE(2u),
    /**
     * Codes 3 to 5 have no entry here.
     */
    SPEC_SAVER(6u),
    /**
     * VISTA is 7 and HANSATON is 11 here, unlike their MainBrand codes of 5 and 4.
     */
    VISTA(7u),
    COSTCO(8u),
    ARGOSY(9u),
    ISTOK(10u),
    HANSATON(11u),
    SELECTIC(12u),
    NOVA_SENSE(13u),
    AMPLIFON(14u),
    COSTCO_KIRKLAND(15u),
    RELATE(16u),
    MIRACLE_EAR(17u);

    override val metadata: DescriptorPropertyMetadata
        = PrivateLabelMetadata

    override val asUByteArray: UByteArray by lazy {
        this@PrivateLabel.toRawUByte()
    }
}
