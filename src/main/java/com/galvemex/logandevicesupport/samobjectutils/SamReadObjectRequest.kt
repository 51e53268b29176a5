/*
 * Names an object to read, with an optional array slice.
 */
package com.galvemex.logandevicesupport.samobjectutils

data class SamReadObjectRequest(val objectId: Int, val objectContext: LDSArrayContext?) {
    /**
     * Equality ignores objectContext, so two reads of the same id with different slices are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (!(other is SamReadObjectRequest)) return false
        return this.objectId == other.objectId
    }

    override fun hashCode() = objectId.hashCode()
}
