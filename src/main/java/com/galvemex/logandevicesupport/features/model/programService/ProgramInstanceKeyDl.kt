/*
 * Keys a program instance by type and byte number; data-class equality covers both fields.
 */
package com.galvemex.logandevicesupport.features.model.programService

data class ProgramInstanceKeyDl(
    val programType: ProgramTypeDl,
    val instanceNumber: Byte
) {
    override fun toString(): String {
        return "ProgramInstanceKeyDl{$programType,$instanceNumber}"
    }
}
