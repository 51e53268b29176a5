package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.internal.BitSet

import kotlinx.serialization.Serializable

/** Bit set of security mechanisms */
@Serializable(with = SecurityMechanismSerializer::class)
data class SecurityMechanism (
    val value: Short,
) : BitSet() {
    /**
     * Runs on every construction, including each companion constant, and hands value to the BitSet
     * base.
     */
    init {
        set(value)
    }

    /**
     * Each named flag is a single bit, 1 through 16; ALL is 255, all eight low bits, three beyond
     * the named flags.
     */
    companion object {
        /** No mechanism active */
        public val NONE: SecurityMechanism = SecurityMechanism(0)
        /** Firmware signature verification is active */
        public val FW_SIGNATURE_VERIFICATION: SecurityMechanism = SecurityMechanism(1)
        /** Permitted security level check is active */
        public val PERMITTED_SECURITY_LEVEL_CHECK: SecurityMechanism = SecurityMechanism(2)
        /** Reduced security levels without secure session are checked */
        public val REDUCED_SECURITY_LEVELS_WITHOUT_SECURE_SESSION: SecurityMechanism = SecurityMechanism(4)
        /** Protection against medical safety breaches is active */
        public val PROTECTED_BREACH_OF_MEDICAL_SAFETY: SecurityMechanism = SecurityMechanism(8)
        /** File authenticity is checked */
        public val FILE_AUTHENTICITY_CHECK: SecurityMechanism = SecurityMechanism(16)
        /** All features active */
        public val ALL: SecurityMechanism = SecurityMechanism(255)
        public fun createFromValue(value: Short): SecurityMechanism = SecurityMechanism(value)
        /**
         * Converts element by element in order; an empty array yields an empty array.
         */
        public fun createFromValues(values: Array<Short>): Array<SecurityMechanism> = values.map(SecurityMechanism.Companion::createFromValue).toTypedArray()
    }
}
