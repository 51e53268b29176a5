/*
 * Serializable time goal in hours and minutes, each nullable and null when omitted.
 */
package app.ixsaria.data.models.health

import kotlinx.serialization.Serializable

@Serializable
data class PersistedTimeGoal(
    val hours: Int? = null,
    val minutes: Int? = null
)
