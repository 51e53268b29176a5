/*
 * Pairs a program instance with its priority and an isAdded flag, giving the pair an identity from
 * the instance and priority only.
 */
package com.galvemex.logandevicesupport.features.model.programService

data class OptionalAppProgramInstance(
    val programInstance: ProgramInstance,
    val priority: Byte,
    var isAdded: Boolean,
) {

    /**
     * isAdded is left out, so flipping it never changes equality or the hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OptionalAppProgramInstance) return false
        if (this.programInstance != other.programInstance) return false
        if (this.priority != other.priority) return false
        return true
    }

    override fun hashCode(): Int {
        // Each compared field's hash is added in, with priority multiplied by 31.
        return programInstance.hashCode() + priority.hashCode() * 31
    }
}
