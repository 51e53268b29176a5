/*
 * Models one configured program with activation, type, instance number, optional custom name, keys
 * and optional-app/added flags. Identity is narrower than the stored state: equality and hashing
 * use only programType, instanceNumber, customName and identifier.
 */
package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.communicationtypes.semantictypes.ForeignKey

/**
 * Equality and hashing are hand-written rather than derived, and they cover the same fields.
 */
open class Program(
    open val isActive: Boolean,
    open val programType: ProgramType,
    open val instanceNumber: Short,
    open val customName: String?,
    open val identifier: ForeignKey,
    internal open val scenarioKey: ForeignKey?,
    open val isOptionalAppProgram: Boolean = false,
    open val isAdded: Boolean = false,
) {
    /**
     * scenarioKey is left out of the text, and isOptionalAppProgram is printed under the label
     * isOptional.
     */
    override fun toString(): String =
        "Program{" +
                "isActive=" + isActive +
                ",programType=" + programType +
                ",instanceNumber=" + instanceNumber +
                ",customName=" + customName +
                ",identifier=" + identifier +
                ",isOptional=" + isOptionalAppProgram +
                ",isAdded=" + isAdded +
                "}"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Program) return false
        // isActive, scenarioKey, isOptionalAppProgram and isAdded are ignored, so a program whose
        // activation or added flag changes still equals its earlier copy in lists and sets.
        return programType == other.programType
                && instanceNumber == other.instanceNumber
                && customName == other.customName
                && identifier == other.identifier
    }

    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + programType.hashCode()
        // The Short is widened to Int and added as its own value, with no hashCode call.
        result = 31 * result + instanceNumber
        result = 31 * result + (customName?.hashCode() ?: 0)
        result = 31 * result + identifier.hashCode()
        return result
    }
}
