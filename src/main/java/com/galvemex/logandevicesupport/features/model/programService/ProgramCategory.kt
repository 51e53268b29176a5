/*
 * Groups programs into four lists, one per kind, and compares and hashes them by those lists.
 * Equality delegates to List equality, so the element types' own equals decides whether two
 * categories match.
 */
package com.galvemex.logandevicesupport.features.model.programService

data class ProgramCategory(
    val automaticPrograms: List<AutomaticProgram>,
    val manualPrograms: List<ManualProgram>,
    val optionalAppPrograms: List<OptionalAppProgram>,
    val dynamicPrograms: List<DynamicProgram>,
) {
    override fun toString(): String =
        ("ProgramCategory{" +
                "automaticPrograms=" + automaticPrograms +
                ",manualPrograms=" + manualPrograms +
                ",optionalAppPrograms=" + optionalAppPrograms +
                ",dynamicPrograms=" + dynamicPrograms +
                "}")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgramCategory) return false
        // List equality is order-sensitive, so the same programs in a different order make two
        // categories unequal.
        if (automaticPrograms != other.automaticPrograms) return false
        if (manualPrograms != other.manualPrograms) return false
        if (optionalAppPrograms != other.optionalAppPrograms) return false
        if (dynamicPrograms != other.dynamicPrograms) return false
        return true
    }

    override fun hashCode(): Int {
        // The first two lists are combined directly with no seed constant, and each later list
        // multiplies the running result by 31, so swapping two lists' contents changes the hash.
        var result = 31 * automaticPrograms.hashCode() + manualPrograms.hashCode()
        result = 31 * result + optionalAppPrograms.hashCode()
        result = 31 * result + dynamicPrograms.hashCode()
        return result
    }
}
