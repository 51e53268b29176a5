/*
 * Serializable event envelope holding a payload list plus an action, a category and a TriggeredOn
 * string, under capitalized keys.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Covariant T lets an Event of a subtype stand in for an Event of its supertype.
 */
@Serializable
data class Event<out T>(
    @SerialName("Payload")
    val payload: List<T>,
    @SerialName("Action")
    val action: Action,
    @SerialName("Category")
    val category: Category,
    @SerialName("TriggeredOn")
    val triggeredOn: String
)
