/*
 * Lists a client's scenarios under the JSON key "Scenarios"; if the key is absent, the field is
 * null.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Client(
    @SerialName("Scenarios") val scenarios: List<ClientScenario>? = null,
)
