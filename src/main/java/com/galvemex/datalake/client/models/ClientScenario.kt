/*
 * Describes one scenario by its id, name and extra infos; each is optional and is null when its
 * JSON key is absent.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClientScenario(
    @SerialName("ScenarioId") val scenarioId: String? = null,
    @SerialName("Name") val name: String? = null,
    @SerialName("Infos") val infos: ClientScenarioHelper? = null,
)
