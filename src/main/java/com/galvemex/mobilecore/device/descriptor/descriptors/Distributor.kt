package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

/**
 * Distributor.
 */
public enum class Distributor(override val value: UByte) : DescriptorProperty<UByte>, PublicLogMessage {

    /**
     * No distributor.
     */
    NONE(0x00u),

    /**
     * Phonak.
     */
    PHONAK(0x01u),

    /**
     * Unitron.
     */
    UNITRON(0x02u),

    /**
     * Kind.
     */
    KIND(0x04u),

    /**
     * Lapperre.
     */
    LAPPERRE(0x05u),

    /**
     * NHS.
     */
    NHS(0x06u),

    /**
     * Quebec.
     */
    QUEBEC(0x07u),

    /**
     * Spec Saver.
     */
    SPEC_SAVER(0x08u),

    /**
     * VIA.
     */
    VIA(0x09u),

    /**
     * Unitron generic PL.
     */
    UNITRON_GENERIC_PL(0x0eu),

    /**
     * Costco.
     */
    COSTCO(0x0fu),

    /**
     * Argosy brand.
     */
    ARGOSY_BRAND(0x10u),

    /**
     * iStok.
     */
    ISTOK(0x11u),

    /**
     * Balance.
     */
    BALANCE(0x12u),

    /**
     * VA.
     */
    VA(0x13u),

    /**
     * AudioNova.
     */
    AUDIO_NOVA(0x14u),

    /**
     * Advanced Bionics.
     */
    ADVANCED_BIONICS(0x15u),

    /**
     * Amplifon
     */
    AMPLIFON(0x16u),

    /**
     * UHCH.
     */
    UHCH(0x17u),

    /**
     * Miracle Ear.
     */
    MIRACLE_EAR(0x18u),
    /**
     * Codes are sparse: 0x03 and 0x0a through 0x0d have no entry, so a byte in those gaps matches
     * no Distributor. Reusing a code would give two entries the same raw value. NONE holds zero,
     * and asUByteArray is computed lazily once per entry.
     */
    ;

    /**
     * Metadata related to the property.
     */
    override val metadata: DescriptorPropertyMetadata
        get() = DistributorMetadata

    /**
     * Returns the property raw value as UByteArray.
     */
    override val asUByteArray: UByteArray
        by lazy { toRawUByte() }
}
