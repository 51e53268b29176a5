/*
 * Holds the schema and consent name lists of a scenario; either may be absent, which leaves it
 * null.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClientScenarioHelper(
    @SerialName("AllSchemas") val allSchemas: List<String>? = null,
    @SerialName("Consents") val consents: List<String>? = null,
)
