/*
 * Serializable wrapper around a list of ProgramUsage entries, whose toString prints the list
 * inside braces rather than parentheses.
 */
package com.galvemex.logandevicesupport.services.model.hiUsageService

import kotlinx.serialization.Serializable

@Serializable
data class CategoryUsage(
    val programs: List<ProgramUsage>
) {
    override fun toString(): String = "CategoryUsage{programs=$programs}"
}
