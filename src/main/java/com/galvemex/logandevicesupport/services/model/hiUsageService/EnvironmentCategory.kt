/*
 * Groups three CategoryUsage values, one for each situation field, into a single serializable
 * record.
 */
package com.galvemex.logandevicesupport.services.model.hiUsageService

import kotlinx.serialization.Serializable

@Serializable
data class EnvironmentCategory(
    val conversationInQuiet: CategoryUsage,
    val conversationInNoise: CategoryUsage,
    val otherSituations: CategoryUsage
) {
    /**
     * Replaces the data class default format, which uses parentheses and spaced commas, with
     * braces and unspaced field separators.
     */
    override fun toString(): String =
        "EnvironmentCategory{conversationInQuiet=$conversationInQuiet,conversationInNoise=$conversationInNoise,otherSituations=$otherSituations}"
}
